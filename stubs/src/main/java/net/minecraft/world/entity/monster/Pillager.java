// Stand-in for Minecraft's Pillager: an illager that shoots with a crossbow.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class Pillager extends AbstractIllager implements CrossbowAttackMob {
    public Pillager(EntityType<? extends Pillager> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_33307_() {
        return m_33035_().m_22268_(Attributes.f_22279_, 0.35).m_22268_(Attributes.f_22276_, 24.0)
                .m_22268_(Attributes.f_22281_, 5.0).m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override public void m_6504_(LivingEntity target, float power) { Arrow.shootAt(this, target); }

    /**
     * Minecraft may enchant the pillager's crossbow for later raid waves, while this does nothing.
     */
    @Override public void m_7895_(int wave, boolean unused) {}

    @Override public SoundEvent m_7930_() { return null; }
}
