// Stand-in for Minecraft's LookControl: keeps where the mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.phys.Vec3;

public class LookControl {
    private Vec3 wanted;

    public void m_24964_(Vec3 at) { this.wanted = at; }

    public Vec3 getWanted() { return wanted; }
}
