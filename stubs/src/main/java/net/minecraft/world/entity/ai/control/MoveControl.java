// Stand-in for Minecraft's MoveControl: heads straight for the wanted point at the mob's speed, set anew each tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ, speed;
    private boolean hasWanted;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void m_6849_(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        this.speed = speed;
        hasWanted = true;
    }

    /** Walking adds to the mob's motion the share that friction takes off each tick, so the walk settles at the mob's speed. */
    public void tick() {
        if (!hasWanted) return;
        hasWanted = false;
        double dx = wantedX - mob.m_20185_(), dz = wantedZ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 1.0E-3) return;
        double step = Math.min(dist, speed * mob.getAttributeValue(Attributes.f_22279_)) * (1 - mob.friction());
        Vec3 d = mob.m_20184_();
        mob.m_20334_(d.f_82479_ + dx / dist * step, d.f_82480_, d.f_82481_ + dz / dist * step);
        mob.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }
}
