// Stand-in for Minecraft's SwellGoal: a creeper swells while its target is near, and shrinks again otherwise.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.monster.Creeper;

public class SwellGoal extends Goal {
    private final Creeper creeper;

    public SwellGoal(Creeper creeper) {
        this.creeper = creeper;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return creeper.getSwellDir() > 0 || creeper.m_5448_() != null && creeper.m_20280_(creeper.m_5448_()) < 9.0;
    }

    @Override public void m_8056_() { creeper.m_21573_().stop(); }

    @Override
    public void m_8037_() {
        boolean near = creeper.m_5448_() != null && creeper.m_20280_(creeper.m_5448_()) <= 49.0;
        creeper.setSwellDir(near ? 1 : -1);
    }
}
