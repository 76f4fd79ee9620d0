// Stand-in for Minecraft's LookControl: where a mob looks changes nothing here, so it keeps nothing.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.phys.Vec3;

public class LookControl {
    public void m_24964_(Vec3 at) {}
}
