// Stand-in for Minecraft's HurtByTargetGoal: targets the last attacker, unless it is of an ignored class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final Class<?>[] ignored;
    private int timestamp = -1;

    /**
     * There is no setAlertOthers here, while in Minecraft it turns nearby mobs of the same class
     * against the attacker.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) {
        this.mob = mob;
        this.ignored = ignored;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.m_21188_();
        if (attacker == null || mob.getLastHurtByMobTimestamp() == timestamp || !attacker.m_6084_()) return false;
        for (Class<?> c : ignored) if (c.isInstance(attacker)) return false;
        return true;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(mob.m_21188_());
        timestamp = mob.getLastHurtByMobTimestamp();
    }

    @Override public boolean m_8045_() { return NearestAttackableTargetGoal.keepsTarget(mob); }

    @Override public void m_8041_() { mob.m_6710_(null); }
}
