// Stand-in for Minecraft's Projectile: flies by its motion under gravity; the first living entity other than its owner that a step crosses is hit (ProjectileImpactEvent, then m_5790_ unless cancelled).
package net.minecraft.world.entity.projectile;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    /** Made at the shooter's eyes, owned by it. */
    protected Projectile(EntityType<? extends Projectile> type, Level level, LivingEntity shooter) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.owner = shooter;
    }

    public Entity m_19749_() { return owner; }

    public void m_5602_(Entity owner) { this.owner = owner; }

    protected double gravity() { return 0.03; }

    /** Sets the motion toward a direction at a speed, spread by the inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 d = new Vec3(x, y, z).m_82541_();
        d = d.m_82520_(f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy);
        m_20256_(d.m_82490_(velocity));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_(), to = from.m_82520_(m_20184_().f_82479_, m_20184_().f_82480_, m_20184_().f_82481_);
        // Only living entities other than the owner are hit here; in Minecraft the owner becomes
        // hittable once the projectile has left it, and other entities can be hit too.
        LivingEntity hit = level.m_45976_(LivingEntity.class, m_20191_().inflate(Math.abs(m_20184_().f_82479_) + 1, Math.abs(m_20184_().f_82480_) + 1, Math.abs(m_20184_().f_82481_) + 1))
                .stream().filter(e -> e != owner && e.m_6084_() && e.m_20191_().m_82400_(0.3).intersectsSegment(from, to))
                .min(Comparator.comparingDouble(e -> e.m_20182_().m_82557_(from))).orElse(null);
        if (hit != null) {
            EntityHitResult result = new EntityHitResult(hit);
            if (!MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, result))) m_5790_(result);
        }
        if (isRemoved()) return;
        Vec3 d = m_20184_();
        m_6034_(m_20185_() + d.f_82479_, m_20186_() + d.f_82480_, m_20189_() + d.f_82481_);
        // Drag stays 0.99 even in water, unlike Minecraft's thrown projectiles, which slow by 0.8
        // there.
        m_20334_(d.f_82479_ * 0.99, d.f_82480_ * 0.99 - gravity(), d.f_82481_ * 0.99);
        if (level.m_8055_(m_20183_()).isSolid() || m_20186_() < Level.MIN_Y || f_19797_ > 600) m_146870_();
    }

    protected void m_5790_(EntityHitResult result) {}
}
