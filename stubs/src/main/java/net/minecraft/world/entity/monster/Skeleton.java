// Stand-in for Minecraft's Skeleton: shoots arrows and burns in the sun.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class Skeleton extends Monster implements RangedAttackMob {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_32166_() { return m_33035_().m_22268_(Attributes.f_22279_, 0.25); }

    @Override public void m_6504_(LivingEntity target, float power) { Arrow.shootAt(this, target); }

    @Override
    public void m_8107_() {
        // Minecraft skips burning when a helmet is worn and wears the helmet down instead.
        if (m_6084_() && m_21527_()) setSecondsOnFire(8);
        super.m_8107_();
    }
}
