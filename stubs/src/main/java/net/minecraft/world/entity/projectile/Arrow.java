// Stand-in for Minecraft's Arrow: hurts what it hits by twice its speed, then is gone.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class Arrow extends Projectile {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public Arrow(Level level, LivingEntity shooter) { super(EntityType.ARROW, level, shooter); }

    /** A shooter's arrow at a target, aimed a little high for the drop, added to the level. */
    public static void shootAt(LivingEntity shooter, LivingEntity target) {
        Arrow arrow = new Arrow(shooter.m_9236_(), shooter);
        double dx = target.m_20185_() - shooter.m_20185_(), dz = target.m_20189_() - shooter.m_20189_();
        arrow.m_6686_(dx, target.m_20227_(0.33) - arrow.m_20186_() + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F, 4.0F);
        shooter.m_9236_().m_7967_(arrow);
    }

    @Override protected double gravity() { return 0.05; }

    @Override
    protected void m_5790_(EntityHitResult result) {
        result.m_82443_().m_6469_(m_269291_().arrow(this, m_19749_()), (float) Math.ceil(m_20184_().length() * 2.0));
        m_146870_();
    }
}
