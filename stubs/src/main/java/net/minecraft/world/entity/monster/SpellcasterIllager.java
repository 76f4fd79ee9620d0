// Stand-in for Minecraft's SpellcasterIllager: an illager that casts spells through SpellcasterUseSpellGoal.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public abstract class SpellcasterIllager extends AbstractIllager {
    public enum IllagerSpell { NONE, SUMMON_VEX, DISAPPEAR, BLINDNESS }

    private int spellCastingTickCount;

    protected SpellcasterIllager(EntityType<? extends SpellcasterIllager> type, Level level) { super(type, level); }

    public boolean m_33736_() { return spellCastingTickCount > 0; }

    @Override
    protected void serverAiStep() {
        super.serverAiStep();
        if (spellCastingTickCount > 0) spellCastingTickCount--;
    }

    /** Casts one spell at the target: warm-up, then m_8130_, then waits its interval before the next cast. */
    public abstract class SpellcasterUseSpellGoal extends Goal {
        protected int attackWarmupDelay;
        protected int nextAttackTickCount;

        @Override
        public boolean m_8036_() {
            LivingEntity target = m_5448_();
            return target != null && target.m_6084_() && !m_33736_() && f_19797_ >= nextAttackTickCount;
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = m_5448_();
            return target != null && target.m_6084_() && attackWarmupDelay > 0;
        }

        @Override
        public void m_8056_() {
            attackWarmupDelay = m_8089_();
            // Minecraft also stores m_7269_'s spell in synced data here for clients, and nothing
            // here calls m_7269_.
            spellCastingTickCount = getCastingTime();
            nextAttackTickCount = f_19797_ + m_8067_();
            SoundEvent sound = m_7030_();
            if (sound != null) m_5496_(sound, 1.0F, 1.0F);
        }

        @Override
        public void m_8037_() {
            // Minecraft also plays the casting sound at this point.
            if (--attackWarmupDelay == 0) m_8130_();
        }

        protected int getCastingTime() { return 20; }

        protected abstract int m_8089_();

        protected abstract int m_8067_();

        protected abstract void m_8130_();

        protected abstract SoundEvent m_7030_();

        protected abstract IllagerSpell m_7269_();
    }
}
