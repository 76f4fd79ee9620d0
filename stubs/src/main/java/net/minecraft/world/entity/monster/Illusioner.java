// Stand-in for Minecraft's Illusioner: a spellcaster with a bow, a mirror spell and a blindness spell.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class Illusioner extends SpellcasterIllager implements RangedAttackMob {
    public Illusioner(EntityType<? extends Illusioner> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_32931_() {
        return m_33035_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 18.0).m_22268_(Attributes.f_22276_, 32.0);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(4, new IllusionerMirrorSpellGoal());
        f_21345_.m_25352_(5, new IllusionerBlindnessSpellGoal());
        f_21345_.m_25352_(6, new RangedBowAttackGoal<>(this, 0.5, 20, 15.0F));
        // Minecraft ignores Raider attackers, alerts others, and also targets villagers and iron
        // golems.
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, e -> true));
    }

    @Override public void m_6504_(LivingEntity target, float power) { Arrow.shootAt(this, target); }

    @Override public void m_7895_(int wave, boolean unused) {}

    @Override public SoundEvent m_7930_() { return null; }

    /**
     * Minecraft also requires that the illusioner is not already invisible, and plays a prepare
     * sound.
     */
    class IllusionerMirrorSpellGoal extends SpellcasterUseSpellGoal {
        @Override protected int m_8089_() { return 20; }
        @Override protected int m_8067_() { return 340; }
        @Override protected void m_8130_() { m_7292_(new MobEffectInstance(MobEffects.f_19609_, 1200)); }
        @Override protected SoundEvent m_7030_() { return null; }
        @Override protected IllagerSpell m_7269_() { return IllagerSpell.DISAPPEAR; }
    }

    /**
     * Minecraft also requires a new target and hard difficulty, and plays a prepare sound.
     */
    class IllusionerBlindnessSpellGoal extends SpellcasterUseSpellGoal {
        @Override protected int m_8089_() { return 20; }
        @Override protected int m_8067_() { return 180; }
        @Override protected void m_8130_() { m_5448_().m_147207_(new MobEffectInstance(MobEffects.f_19610_, 400), Illusioner.this); }
        @Override protected SoundEvent m_7030_() { return null; }
        @Override protected IllagerSpell m_7269_() { return IllagerSpell.BLINDNESS; }
    }
}
