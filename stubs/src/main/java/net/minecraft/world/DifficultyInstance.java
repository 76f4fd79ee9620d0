// Stand-in for Minecraft's DifficultyInstance: the local difficulty of a fresh world, the difficulty's id times 0.75.
package net.minecraft.world;

public class DifficultyInstance {
    private final float effective;

    public DifficultyInstance(Difficulty difficulty) { this.effective = difficulty.getId() * 0.75F; }

    public boolean m_19049_(float value) { return effective > value; }
}
