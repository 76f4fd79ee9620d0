// Stand-in for Minecraft's RangedAttackGoal: closes in to the attack radius and shoots (m_6504_) at its interval.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    protected final Mob mob;
    private final RangedAttackMob shooter;
    private final double speed;
    private final int interval;
    private final float radius;
    private int attackTime;

    public RangedAttackGoal(RangedAttackMob shooter, double speed, int interval, float radius) {
        this.mob = (Mob) shooter;
        this.shooter = shooter;
        this.speed = speed;
        this.interval = interval;
        this.radius = radius;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean m_8036_() { return mob.m_5448_() != null && mob.m_5448_().m_6084_(); }

    @Override public void m_8056_() { attackTime = interval; }

    @Override public void m_8041_() { mob.m_21573_().stop(); }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        boolean inRange = mob.m_20280_(target) <= radius * radius && mob.m_142582_(target);
        if (inRange) mob.m_21573_().stop();
        else mob.m_21573_().m_5624_(target, speed);
        if (--attackTime <= 0 && inRange) {
            // Power is always 1 here, while Minecraft passes distance over radius, clamped to
            // 0.1–1.
            shooter.m_6504_(target, 1.0F);
            attackTime = interval;
        }
    }
}
