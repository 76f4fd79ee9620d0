// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest living entity of a class within follow range that passes the predicate.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> type;
    private final int interval;
    private final boolean mustSee;
    private final Predicate<LivingEntity> predicate;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> predicate) {
        this.mob = mob;
        this.type = type;
        this.interval = interval;
        this.mustSee = mustSee;
        this.predicate = predicate;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee, Predicate<LivingEntity> predicate) {
        this(mob, type, 10, mustSee, false, predicate);
    }

    /** Looks, on one tick in `interval`, for the nearest candidate: alive, not the mob, not its ally, not a creative or spectating player, in range, seen if it must be. */
    @Override
    public boolean m_8036_() {
        if (interval > 0 && mob.m_217043_().m_188503_(interval) != 0) return false;
        double range = mob.getAttributeValue(Attributes.f_22277_);
        found = mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(range),
                e -> e != mob && e.m_6084_() && !mob.m_7307_(e) && !(e instanceof Player p && (p.m_7500_() || p.m_5833_())) && mob.m_20280_(e) <= range * range
                        && (!mustSee || mob.m_142582_(e)) && predicate.test(e))
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return found != null;
    }

    @Override public void m_8056_() { mob.m_6710_(found); }

    @Override public boolean m_8045_() { return keepsTarget(mob); }

    /** A target goal keeps running while the mob's target is alive and within follow range. */
    static boolean keepsTarget(Mob mob) {
        LivingEntity t = mob.m_5448_();
        double range = mob.getAttributeValue(Attributes.f_22277_);
        return t != null && t.m_6084_() && mob.m_20280_(t) <= range * range;
    }

    @Override public void m_8041_() { mob.m_6710_(null); }
}
