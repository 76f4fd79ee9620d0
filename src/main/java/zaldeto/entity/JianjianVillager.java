/*
 * Runs a mob whose only behaviour, besides floating, is one goal that sets its velocity and facing
 * directly every tick it runs. The goal hurries to the nearest low-health ControlledIllusioner. It
 * flees illusioners that come within 20 blocks, heading for an iron golem if one is far away, and
 * approaches them again after a delay. Otherwise it strolls in random directions. The tick
 * override counts down the shared timer fields on the server, and the static helpers reset them
 * when they act. The nested goal reads and writes these private fields of its outer class.
 */
package zaldeto.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class JianjianVillager extends PathfinderMob {

    /**
     * Ticks until the next allowed jump; jumpIfNeeded resets it to 40.
     */
    private int jumpTimer = 40;
    /**
     * Ticks until the next speed burst; dodgeTowardVelocity resets it to 100.
     */
    private int dodgeTimer = 100;
    /**
     * Delay before approaching an illusioner. It also starts at 60, so a newly spawned mob waits
     * too.
     */
    private int safeTimer = 60;
    private int strollTimer = 60;
    /**
     * Holds the flee state between ticks, so the 20 and 35 block thresholds act as a band rather
     * than one cutoff.
     */
    private boolean fleeing = false;
    /**
     * While positive, fleeing cannot start again.
     */
    private int approachTimer = 0;
    /**
     * Walking direction in radians, kept until strollTimer runs out.
     */
    private double strollAngle;

    public JianjianVillager(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new JianjianBehaviorGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 85.0D)
                .m_22268_(Attributes.f_22279_, 5.0D)
                .m_22268_(Attributes.f_22277_, 128.0D)
                .m_22268_(Attributes.f_22278_, 0.3D);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12503_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12506_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12505_;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    public boolean m_20142_() {
        return false;
    }

    @Override
    public void m_8119_() {
        // The parent tick runs first; everything after it is server only.
        super.m_8119_();

        if (this.m_9236_().f_46443_) return;

        // While f_19862_ is set, 0.2 upward velocity is added each tick.
        if (this.f_19862_) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.2D, 0.0D));
        }

        // Each timer drops by one per server tick and stops at zero; the goal treats zero as
        // ready.
        if (jumpTimer > 0) jumpTimer--;
        if (dodgeTimer > 0) dodgeTimer--;
        if (safeTimer > 0) safeTimer--;
        if (strollTimer > 0) strollTimer--;
        if (approachTimer > 0) approachTimer--;
    }

    static class JianjianBehaviorGoal extends Goal {
        private final JianjianVillager villager;

        JianjianBehaviorGoal(JianjianVillager villager) {
            this.villager = villager;
            // Claiming MOVE and LOOK keeps other goals from fighting over velocity and facing.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // With no start condition, the goal runs whenever the selector allows it.
            return true;
        }

        @Override
        public void m_8037_() {
            Level level = villager.m_9236_();
            Vec3 pos = villager.m_20182_();

            // 반경 100 범위의 ControlledIllusioner 탐색
            AABB range = new AABB(
                    pos.f_82479_ - 100, pos.f_82480_ - 50, pos.f_82481_ - 100,
                    pos.f_82479_ + 100, pos.f_82480_ + 50, pos.f_82481_ + 100);
            // The search area is a box 200 wide and 100 tall, so a corner target can be about 141
            // blocks away horizontally.
            List<ControlledIllusioner> illusioners = level.m_6443_(
                    ControlledIllusioner.class, range, e -> true);

            ControlledIllusioner nearestIllusioner = null;
            double nearestDist = Double.MAX_VALUE;
            ControlledIllusioner lowHpBoss = null;

            for (ControlledIllusioner ci : illusioners) {
                // Distances here are squared; they are only compared until the square root is
                // taken below.
                double d = pos.m_82557_(ci.m_20182_());
                if (d < nearestDist) {
                    nearestDist = d;
                    nearestIllusioner = ci;
                }
                if (ci.m_21223_() < ci.m_21233_() * ControlledIllusioner.FLEE_THRESHOLD) {
                    // The low-health pick is tracked apart from the overall nearest one, so a
                    // weakened illusioner wins even when a healthy one is closer.
                    if (lowHpBoss == null || d < pos.m_82557_(lowHpBoss.m_20182_())) {
                        lowHpBoss = ci;
                    }
                }
            }

            // HP 8% 미만 보스가 있으면 최우선 접선
            if (lowHpBoss != null) {
                villager.fleeing = false;
                moveToward(villager, lowHpBoss.m_20182_());
                return;
            }

            // With no illusioner, the distance is MAX_VALUE, so fleeing cannot start, and any
            // current flee ends on the branch below.
            double distToIllusioner = (nearestIllusioner != null) ? Math.sqrt(nearestDist) : Double.MAX_VALUE;

            // 도망 트리거: 20 블록 이내 + 어프로치 쿨다운 0
            if (!villager.fleeing && distToIllusioner <= 20 && villager.approachTimer <= 0) {
                villager.fleeing = true;
            }
            // 도망 해제: 35 블록 이상 → 60틱 safeTimer + 100틱 approachTimer
            // 100틱 안에 재진입 불가 (approachTimer 유예)
            else if (villager.fleeing && distToIllusioner >= 35) {
                villager.fleeing = false;
                villager.safeTimer = 60;
                villager.approachTimer = 100;
            }

            // The golem box is 512 wide and 256 tall, much larger than the illusioner search.
            if (villager.fleeing && nearestIllusioner != null) {
                // 반경 256 범위의 IronGolem 탐색
                AABB golemRange = new AABB(
                        pos.f_82479_ - 256, pos.f_82480_ - 128, pos.f_82481_ - 256,
                        pos.f_82479_ + 256, pos.f_82480_ + 128, pos.f_82481_ + 256);
                IronGolem nearestGolem = null;
                double nearestGolemDist = Double.MAX_VALUE;
                for (IronGolem golem : level.m_6443_(IronGolem.class, golemRange, e -> true)) {
                    double golemDist = pos.m_82557_(golem.m_20182_());
                    if (golemDist < nearestGolemDist) {
                        nearestGolemDist = golemDist;
                        nearestGolem = golem;
                    }
                }
                // 철골렘이 32 블록 이내면 위협으로부터 도망, 멀면 철골렘 쪽으로 이동, 없으면 위협으로부터 도망
                if (nearestGolem != null && Math.sqrt(nearestGolemDist) <= 32) {
                    fleeFrom(villager, nearestIllusioner);
                } else if (nearestGolem != null) {
                    moveToward(villager, nearestGolem.m_20182_());
                } else {
                    fleeFrom(villager, nearestIllusioner);
                }
                // The burst runs after the move helper so it boosts the direction that was just
                // set.
                jumpIfNeeded(villager);
                dodgeTowardVelocity(villager);
                return;
            }

            // safeTimer 동안 유예 후 접선
            if (!villager.fleeing && villager.safeTimer <= 0 && nearestIllusioner != null) {
                moveToward(villager, nearestIllusioner.m_20182_());
                jumpIfNeeded(villager);
                dodgeTowardVelocity(villager);
                return;
            }

            // 평온 상태: 랜덤 산책
            if (villager.strollTimer <= 0) {
                // A new heading is picked only when strollTimer expires, giving 40 or more ticks
                // per direction.
                villager.strollAngle = villager.m_217043_().m_188500_() * Math.PI * 2;
                villager.strollTimer = 40 + villager.m_217043_().m_188503_(30);
            }
            double speed = 0.22D;
            villager.m_20334_(Math.cos(villager.strollAngle) * speed,
                    villager.m_20184_().f_82480_,
                    Math.sin(villager.strollAngle) * speed);
            // The minus 90 matches the atan2 formula in the helpers: angle 0 moves along +X and
            // gives yaw -90.
            float yaw = (float) Math.toDegrees(villager.strollAngle) - 90.0F;
            villager.m_146922_(yaw);
            villager.f_20883_ = yaw;
            villager.f_20885_ = yaw;
        }
    }

    // 위협으로부터 도망
    private static void fleeFrom(JianjianVillager villager, LivingEntity threat) {
        // The unit vector points from the threat to the mob; only its x and z parts are used, and
        // vertical velocity is kept.
        Vec3 away = villager.m_20182_().m_82546_(threat.m_20182_()).m_82541_();
        double speed = 0.4D;
        villager.m_20334_(away.f_82479_ * speed, villager.m_20184_().f_82480_, away.f_82481_ * speed);
        // Moving along +Z gives yaw 0 and along +X gives -90. The body and head are set to the
        // same yaw.
        float yaw = (float) Math.toDegrees(Math.atan2(-away.f_82479_, away.f_82481_));
        villager.m_146922_(yaw);
        villager.f_20883_ = yaw;
        villager.f_20885_ = yaw;
    }

    // 대상을 향해 접선 (거리가 가까우면 저속)
    private static void moveToward(JianjianVillager villager, Vec3 target) {
        double dist = target.m_82554_(villager.m_20182_());
        // Inside 3 blocks it returns without touching velocity or yaw, so the previous tick's
        // motion carries on.
        if (dist < 3.0) return;
        // The direction is normalised in 3D. For a target 4 above and 3 across, the horizontal
        // part is 0.6, so at speed 0.15 it moves 0.09 per tick.
        Vec3 dir = target.m_82546_(villager.m_20182_()).m_82541_();
        // For example, at 5 blocks the speed is 0.15, and at 10 blocks it is 0.4.
        double speed = dist < 6.0 ? 0.15D : 0.4D;
        villager.m_20334_(dir.f_82479_ * speed, villager.m_20184_().f_82480_, dir.f_82481_ * speed);
        float yaw = (float) Math.toDegrees(Math.atan2(-dir.f_82479_, dir.f_82481_));
        villager.m_146922_(yaw);
        villager.f_20883_ = yaw;
        villager.f_20885_ = yaw;
    }

    // 주기적 점프 (jumpTimer 갱신 포함)
    private static void jumpIfNeeded(JianjianVillager villager) {
        // It jumps only when m_20096_ is true, so a timer that runs out in the air waits for the
        // next grounded tick.
        if (villager.jumpTimer <= 0 && villager.m_20096_()) {
            villager.m_20256_(villager.m_20184_().m_82520_(0.0D, 0.42D, 0.0D));
            villager.jumpTimer = 40;
        }
    }

    // 이동 방향 순간 가속 (dodgeTimer 갱신 포함)
    private static void dodgeTowardVelocity(JianjianVillager villager) {
        if (villager.dodgeTimer <= 0) {
            Vec3 vel = villager.m_20184_();
            // The burst uses the horizontal direction of the current velocity. Velocity (0.4, 0,
            // 0) becomes (2.9, 0, 0).
            Vec3 dir = new Vec3(vel.f_82479_, 0.0D, vel.f_82481_).m_82541_();
            villager.m_20256_(vel.m_82520_(dir.f_82479_ * 2.5D, 0.0D, dir.f_82481_ * 2.5D));
            villager.dodgeTimer = 100;
        }
    }
}
