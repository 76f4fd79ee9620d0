// Stand-in for Minecraft's MeleeAttackGoal: chases the target and hits it (m_7327_) when in reach, once every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private int cooldown;

    /**
     * followEvenIfNotSeen is ignored here, while Minecraft reads it to decide whether the chase
     * goes on.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean m_8036_() { return mob.m_5448_() != null && mob.m_5448_().m_6084_(); }

    @Override public void m_8056_() { cooldown = 0; }

    @Override public void m_8041_() { mob.m_21573_().stop(); }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        mob.m_21573_().m_5624_(target, speed);
        cooldown = Math.max(cooldown - 1, 0);
        double reach = mob.getBbWidth() * 2.0 * mob.getBbWidth() * 2.0 + target.getBbWidth();
        if (cooldown == 0 && mob.m_20280_(target) <= reach) {
            cooldown = 20;
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.m_7327_(target);
        }
    }
}
