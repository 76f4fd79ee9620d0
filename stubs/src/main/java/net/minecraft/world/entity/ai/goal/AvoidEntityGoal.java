// Stand-in for Minecraft's AvoidEntityGoal: moves away from the nearest entity to avoid within its distance.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> type;
    private final Predicate<LivingEntity> avoid, filter;
    private final float distance;
    private final double walkSpeed;
    private Vec3 away;

    /**
     * sprintSpeed goes unused here, while Minecraft switches to it within 7 blocks of the avoided
     * entity.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> type, Predicate<LivingEntity> avoid, float distance,
                           double walkSpeed, double sprintSpeed, Predicate<LivingEntity> filter) {
        this.mob = mob;
        this.type = type;
        this.avoid = avoid;
        this.distance = distance;
        this.walkSpeed = walkSpeed;
        this.filter = filter;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        T near = mob.m_9236_().m_6443_(type, mob.m_20191_().inflate(distance, 3, distance),
                e -> e != mob && e.m_6084_() && avoid.test(e) && filter.test(e) && mob.m_20270_(e) <= distance)
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        if (near == null) return false;
        Vec3 dir = mob.m_20182_().m_82546_(near.m_20182_()).m_82541_();
        // Minecraft picks a random spot away instead, and fails if that spot is no farther from
        // the entity.
        away = mob.m_20182_().m_82520_(dir.f_82479_ * 8, 0, dir.f_82481_ * 8);
        return true;
    }

    @Override public boolean m_8045_() { return !mob.m_21573_().isDone(); }

    @Override public void m_8056_() { mob.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, walkSpeed); }
}
