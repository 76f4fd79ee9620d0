// Stand-in for Minecraft's PathNavigation: no path finding, the move control is pointed straight at an entity or point.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private double x, y, z, speed;
    private boolean active;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_5624_(Entity entity, double speed) {
        m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        targetEntity = entity;
        return true;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null;
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        active = true;
        return true;
    }

    public boolean isDone() { return !active; }

    public void stop() {
        active = false;
        targetEntity = null;
    }

    public void tick() {
        if (!active) return;
        // The followed entity's position is read again every tick here, while Minecraft paths to
        // where the entity stood when the path was made.
        if (targetEntity != null) {
            x = targetEntity.m_20185_();
            y = targetEntity.m_20186_();
            z = targetEntity.m_20189_();
        }
        double dx = x - mob.m_20185_(), dz = z - mob.m_20189_();
        if (dx * dx + dz * dz < 0.25) stop();
        else mob.m_21566_().m_6849_(x, y, z, speed);
    }
}
