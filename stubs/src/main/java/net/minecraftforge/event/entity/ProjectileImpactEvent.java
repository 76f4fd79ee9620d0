// Stand-in for Forge's ProjectileImpactEvent: a projectile is about to hit (cancel lets it fly on).
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;

public class ProjectileImpactEvent extends EntityEvent {
    private final HitResult result;

    public ProjectileImpactEvent(Projectile projectile, HitResult result) {
        super(projectile);
        this.result = result;
    }

    public Projectile getProjectile() { return (Projectile) getEntity(); }

    public HitResult getRayTraceResult() { return result; }
}
