/*
 * Runs a boss version of the illusioner whose server-side tick reads its health fraction, moves it
 * one way through normal, phase two and fleeing, and then drives weapons, melee, dodges, potion
 * throws and summons from that phase. The phase is kept in synced entity data so the arm pose can
 * read it on either side. Cooldowns, timers and the one-shot trigger flags stay server-side, and
 * only some of them are saved. Three replacement spell goals cast blindness, minion summons and
 * mirror clones, gated by the same phase and cooldown fields that the tick counts down. While
 * fleeing, the target is cleared, target changes are refused, and the movement step pushes the
 * body along a stored heading with its own wall checks.
 */
package zaldeto.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import zaldeto.ZaldeTo;
import zaldeto.event.ZaldeToForgeEvents;

/**
 * Illusioner boss with three phases: normal, phase two below half health,
 * and fleeing at very low health.
 */
public class ControlledIllusioner extends Illusioner implements PamaControlled {

    // ── Phase system ──────────────────────────────────────────────────────────
    public enum Phase { NORMAL, PHASE_TWO, FLEEING }

    // ── Tunables ──────────────────────────────────────────────────────────────
    private static final float  P2_THRESHOLD    = 0.50F;
    /**
     * Health fractions are compared with a strict less-than, so with 260 maximum health phase two
     * starts below 130 health and fleeing starts below 20.8.
     */
    static final float          FLEE_THRESHOLD  = 0.08F;

    // ── Entity data ───────────────────────────────────────────────────────────
    private static final EntityDataAccessor<Integer> DATA_PHASE =
            SynchedEntityData.m_135353_(ControlledIllusioner.class, EntityDataSerializers.f_135028_);
    /**
     * Synced controlled flag, registered as true; setControlled writes it, and save and load carry
     * it under IsPamaControlled.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CONTROLLED =
            SynchedEntityData.m_135353_(ControlledIllusioner.class, EntityDataSerializers.f_135035_);
    /**
     * Synced device flag, also registered as true; within this class it is written only at
     * registration and when loading HasDevice.
     */
    private static final EntityDataAccessor<Boolean> DATA_HAS_DEVICE =
            SynchedEntityData.m_135353_(ControlledIllusioner.class, EntityDataSerializers.f_135035_);

    // ── Boss bar ──────────────────────────────────────────────────────────────
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            this.m_5446_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

    // ── Internal state ────────────────────────────────────────────────────────
    private int summonCooldown;
    /**
     * Ticks until the next potion warmup may start; it is counted down every server tick and reset
     * after each throw.
     */
    private int potionCooldown;
    /**
     * Blocks the mirror spell until it reaches zero; within this class it is set only in the
     * constructor and when loading.
     */
    private int mirrorCooldown;
    /**
     * Not saved, so after a fleeing illusioner is loaded it starts at zero and the first summon
     * fires on the first fleeing tick.
     */
    private int fleeSummonTimer;   // phase3 periodic summons
    private int fleeDirectionTimer;
    /**
     * One-shot latch: once set, phase two is never entered again, and the flag also selects the
     * shorter potion, summon and mirror intervals and the extra pillagers.
     */
    private boolean p2Triggered;
    /**
     * One-shot latch for the fleeing phase; like the phase-two latch, it is saved so the entry
     * effects are not repeated after loading.
     */
    private boolean fleeingTriggered;

    // Combat
    private int dodgeCooldown = 0;
    /**
     * Ticks left in the current dodge; while it is positive, the move target is the dodge point
     * instead of the combat target.
     */
    private int dodgeTimer = 0;
    /**
     * World coordinates of the dodge destination, fixed when the dodge starts instead of following
     * the target.
     */
    private double dodgeX;
    private double dodgeZ;
    /**
     * The sword window lasts 100 ticks and the bow window after it lasts 200, counted only while
     * the target is within 6 blocks.
     */
    private int swordTimer = 0;          // attacking with sword counter
    private int swordCooldown = 0;       // switched away cooldown

    /**
     * Horizontal unit vector (y is always 0); it is null until fleeing begins or a saved heading
     * is loaded, and the movement step does nothing while it is null.
     */
    private Vec3 fleeDirection;          // random escape vector
    /**
     * Counts from 0 to 5 in the movement step; obstacle checks and the body turn happen only on
     * the tick it wraps to zero.
     */
    private int fleeSteerTimer;
    /**
     * Ticks of telegraph particles left before a potion is thrown; 0 means no throw is being
     * prepared.
     */
    private int potionWarmup;

    /**
     * Cooldowns start non-zero, so a freshly spawned boss waits 200 ticks before summoning, 160
     * before its first potion warmup and 300 before mirroring. The sword set here is overwritten
     * on the first server tick, because every branch of the tick sets the main hand.
     */
    public ControlledIllusioner(EntityType<? extends ControlledIllusioner> type, Level level) {
        super(type, level);
        this.f_21364_ = 80; // experience reward
        this.summonCooldown  = 200;
        this.potionCooldown  = 160;
        this.mirrorCooldown  = 300;
        this.fleeSummonTimer = 0;
        this.fleeDirectionTimer = 0;
        this.p2Triggered = false;
        this.fleeingTriggered = false;
        this.potionWarmup = 0;
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
    }

    // ── Attributes ────────────────────────────────────────────────────────────
    public static AttributeSupplier.Builder m_32931_() {
        // Builds on the base monster attributes: 260 maximum health, armor toughness 4, movement
        // speed 0.5, attack damage 4 and attack knockback 2.5, alongside the values labelled
        // inline.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 260.0)
                .m_22268_(Attributes.f_22284_, 8.0)   // armor
                .m_22268_(Attributes.f_22285_, 4.0)
                .m_22268_(Attributes.f_22278_, 0.7)   // knockback resistance
                .m_22268_(Attributes.f_22279_, 0.5)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 64.0)  // follow range
                .m_22268_(Attributes.f_22282_, 2.5);
    }

    // ── Data ──────────────────────────────────────────────────────────────────
    @Override
    protected void m_8097_() {
        // The three synced values are defined after the parent's, and they must exist before
        // getPhase or the control accessors read them.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_PHASE, Phase.NORMAL.ordinal());
        this.f_19804_.m_135372_(DATA_IS_CONTROLLED, true);
        this.f_19804_.m_135372_(DATA_HAS_DEVICE, true);
    }

    public Phase getPhase() {
        // Clamps the stored ordinal into 0..2, so an out-of-range synced value reads as the
        // nearest valid phase instead of throwing.
        return Phase.values()[Mth.m_14045_(this.f_19804_.m_135370_(DATA_PHASE), 0, Phase.values().length - 1)];
    }

    private void setPhase(Phase phase) {
        // Writes the ordinal to synced data and recolours the boss bar: purple for phase two,
        // white for fleeing and red otherwise.
        this.f_19804_.m_135381_(DATA_PHASE, phase.ordinal());
        this.bossEvent.m_6451_(switch (phase) {
            case PHASE_TWO  -> BossEvent.BossBarColor.PURPLE;
            case FLEEING    -> BossEvent.BossBarColor.WHITE;
            default         -> BossEvent.BossBarColor.RED;
        });
    }

    // ── Ticking ───────────────────────────────────────────────────────────────
    @Override
    public void m_8119_() {
        super.m_8119_();

        // Never stay invisible
        if (!this.m_9236_().f_46443_
                && this.m_21023_(MobEffects.f_19609_)) {
            this.m_21195_(MobEffects.f_19609_);
        }

        // Everything below runs only on the server: the boss bar, phase latches, timers and all
        // combat decisions.
        if (this.m_9236_().f_46443_) return;

        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        // The same fraction feeds the bar and the phase checks; at 120 of 260 health it is about
        // 0.46, which is under 0.50 and starts phase two.
        float healthFrac = this.m_21223_() / this.m_21233_();

        // Phase transitions
        Phase currentPhase = getPhase();
        // The phase is read before the transitions, so a phase entered this tick only affects the
        // behaviour below from the next tick. Because of the else-if, falling from above 50%
        // straight under 8% enters phase two now and fleeing on the following tick.
        if (!p2Triggered && healthFrac < P2_THRESHOLD) {
            p2Triggered = true;
            setPhase(Phase.PHASE_TWO);
            onEnterPhaseTwo();
        } else if (!fleeingTriggered && healthFrac < FLEE_THRESHOLD) {
            fleeingTriggered = true;
            setPhase(Phase.FLEEING);
            onEnterFleeing();
        }

        // Don't let slowness hold us back while fleeing
        if (currentPhase == Phase.FLEEING && this.m_21023_(MobEffects.f_19597_)) {
            // Uses the phase read before the transitions, so slowness is stripped starting one
            // tick after fleeing begins, on every tick it is present.
            this.m_21195_(MobEffects.f_19597_);
        }

        // Cooldowns
        if (summonCooldown > 0) summonCooldown--;
        // All three cooldowns count down every server tick in every phase and stop at zero.
        if (potionCooldown > 0) potionCooldown--;
        if (mirrorCooldown > 0) mirrorCooldown--;

        // The target may be swapped for a player below; the potion block further down reads the
        // target from the mob again.
        LivingEntity target = this.m_5448_();
        // Distances are compared squared to avoid square roots: 36 is 6 blocks, and CLOSE_RANGE
        // 5.0625 is 2.25 blocks.
        double farRange    = 6 * 6;            // 6 blocks, squared

        // ── Fleeing ───────────────────────────────────────────────────────────
        if (currentPhase == Phase.FLEEING) {
            // Clear target completely to stop any AI from overriding the item
            super.m_6710_(null);
            // The empty hand is set again on every fleeing tick. The overridden target setter
            // refuses changes in this phase, which is why the clearing call above goes straight to
            // the parent.
            this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            fleeSummonTimer--;
            // Fires every 100 ticks; the first one comes 40 ticks after fleeing starts because
            // onEnterFleeing seeds the timer.
            if (fleeSummonTimer <= 0) {
                fleeSummonTimer = 100;
                if (this.m_9236_() instanceof ServerLevel sl) {
                    // Summon tactical vanguard + support while running
                    summonOne(ZaldeTo.CONTROLLED_SNOW_GOLEM.get(), sl, 200);
                    // The numbers are lifetimes in ticks that summonOne stores: 200 for the snow
                    // golem and 300 for the pillager.
                    summonOne(ZaldeTo.CONTROLLED_PILLAGER.get(), sl, 300);
                    for (int i = 0; i < 2; i++) {
                        // i = 0 and i = 1 give angles 0 and pi plus up to 0.8 radians of jitter,
                        // so the two clones land roughly on opposite sides, 2.5 blocks out.
                        double angle = Math.PI * i + f_19796_.m_188500_() * 0.8;
                        double cx = m_20185_() + Math.cos(angle) * 2.5;
                        double cz = m_20189_() + Math.sin(angle) * 2.5;
                        ControlledIllusionerClone clone = new ControlledIllusionerClone(
                                ZaldeTo.CONTROLLED_ILLUSIONER_CLONE.get(), sl);
                        // These clones get a 100-tick lifetime, unlike the mirror-spell clones,
                        // which are spawned without one.
                        clone.setLifetime(100);
                        clone.m_7678_(cx, m_20186_(), cz, f_19796_.m_188501_() * 360F, 0);
                        sl.m_7967_(clone);
                    }
                }
            }
        } else if (target != null) {
            // Prefer a nearby visible player over a non-player target
            if (!(target instanceof Player)) {
                // Switches only to the nearest player within 32 blocks who is not in creative or
                // spectator mode, is in line of sight and is not wearing the faction converter.
                Player nearestPlayer = m_9236_().m_45930_(this, 32.0);
                if (nearestPlayer != null && !nearestPlayer.m_7500_() && !nearestPlayer.m_5833_() && m_142582_(nearestPlayer) && !ZaldeToForgeEvents.isWearingFactionConverter(nearestPlayer)) {
                    // Switch combat target back to the player
                    this.m_6710_(nearestPlayer);
                    target = nearestPlayer; // update local target variable
                }
            }

            // Squared distance, so it is compared against the squared values farRange and
            // CLOSE_RANGE.
            double distToTarget = this.m_20280_(target);

            // Item selection logic
            if (distToTarget <= farRange) {
                // Within 6 blocks: alternate between sword and bow
                final double CLOSE_RANGE = 5.0625; // 2.25^2

                // Cycle trace within 6 blocks: the first tick sets swordTimer to 100 and holds the
                // sword. When it counts down to 0, swordCooldown becomes 200 and the bow is held
                // for those ticks. The tick on which swordCooldown reaches 0 still holds the bow,
                // and the next tick restarts the sword window.
                if (this.swordCooldown > 0) {
                    this.swordCooldown--;
                    this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_)); // Hold bow
                } else if (this.swordTimer <= 0) {
                    // Start holding sword for 5 seconds (100 ticks)
                    this.swordTimer = 100;
                }

                // Pursuit, dodging and melee run only inside the sword window; during the bow
                // window this block is skipped and does not steer the mob.
                if (this.swordTimer > 0 && this.swordCooldown <= 0) {
                    this.swordTimer--;
                    if (this.swordTimer <= 0) {
                        // Hold bow for 10 seconds (200 ticks)
                        this.swordCooldown = 200;
                    }
                    this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_)); // Equip sword

                    // ── Combat & Movement Logic ──
                    if (dodgeCooldown > 0) {
                        // The dodge cooldown only counts down during sword windows, so bow windows
                        // pause it.
                        dodgeCooldown--;
                    }

                    // For 20 ticks the move target is the fixed dodge point at speed modifier 2.0,
                    // in place of chasing the target.
                    if (dodgeTimer > 0) {
                        dodgeTimer--;
                        // Apply dodge momentum
                        this.m_21566_().m_6849_(dodgeX, m_20186_(), dodgeZ, 2.0D);
                    } else {
                        // Standard pursuit
                        this.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 0.85D);

                        // Parkour: jump if blocked by a 1-block wall and there is open air above
                        if (this.m_20096_() && this.f_19862_ && f_19797_ % 10 == 0) {
                            // Checked at most every 10 ticks, and only when on the ground and
                            // colliding sideways. The block one step ahead in the facing direction
                            // must pass the solid test while the block above it fails it; then
                            // 0.42 upward velocity is set and horizontal motion is kept.
                            BlockPos front = this.m_20183_().m_121945_(this.m_6350_());
                            BlockPos frontUp = front.m_7494_();

                            // If there is a solid block in front but not 2 blocks high
                            if (this.m_9236_().m_8055_(front).m_60838_(this.m_9236_(), front)
                                    && !this.m_9236_().m_8055_(frontUp).m_60838_(this.m_9236_(), frontUp)) {

                                // Jump!
                                this.m_20334_(this.m_20184_().f_82479_, 0.42D, this.m_20184_().f_82481_);
                            }
                        }

                        // "Magic Memory" - Dodge at random
                        if (distToTarget > CLOSE_RANGE && dodgeCooldown <= 0 && f_19796_.m_188501_() < 0.3F) {
                            // A dodge starts only when farther than 2.25 blocks, off cooldown, and
                            // on a 30% roll; the next dodge is then 160 to 199 sword-window ticks
                            // away.
                            dodgeCooldown = 160 + f_19796_.m_188503_(40);
                            dodgeTimer = 20; // Dodge for 1 second

                            // Calculate perpendicular vector
                            double dx = target.m_20185_() - this.m_20185_();
                            double dz = target.m_20189_() - this.m_20189_();
                            // The 0.1 floor avoids dividing by zero when standing on the target's
                            // column.
                            double dist = Math.max(0.1, Math.sqrt(dx*dx + dz*dz));

                            double strafeDir = f_19796_.m_188499_() ? 1.0 : -1.0;
                            double dodgeDist = 3.0 + f_19796_.m_188500_() * 2.0;

                            // (-dz, dx)/dist is at right angles to the line toward the target.
                            // Example: a target 4 blocks away along +x (dx 4, dz 0) gives (0, 1),
                            // so the dodge point lies 3 to 5 blocks along +z or -z, depending on
                            // strafeDir.
                            dodgeX = this.m_20185_() + (-dz / dist) * strafeDir * dodgeDist;
                            dodgeZ = this.m_20189_() + (dx / dist) * strafeDir * dodgeDist;

                            // Particles and sound play once when the dodge starts, not on each
                            // dodge tick.
                            if (this.m_9236_() instanceof ServerLevel sl) {
                                sl.m_8767_(ParticleTypes.f_123759_, m_20185_(), m_20186_() + 1, m_20189_(), 8, 0.4, 0.4, 0.4, 0.03);
                                sl.m_8767_(ParticleTypes.f_175830_, m_20185_(), m_20186_() + 1.5, m_20189_(), 3, 0.5, 0.5, 0.5, 0.1);
                                sl.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12052_, this.m_5720_(), 0.7F, 1.2F);
                            }
                        }
                    }

                    // Attack with sword if close enough
                    if (distToTarget <= CLOSE_RANGE) {
                        // Using the tick count modulo 15 spaces swings at least 15 ticks apart, so
                        // a 100-tick sword window allows at most 7 hits; line of sight is also
                        // required.
                        if (f_19797_ % 15 == 0 && this.m_142582_(target)) {
                            this.m_6674_(InteractionHand.MAIN_HAND);
                            this.m_7327_(target);

                            // Random Boot effect on attack (50% chance)
                            if (f_19796_.m_188501_() < 0.5F) {
                                // This push is added on top of whatever knockback the hit itself
                                // applied.
                                bootTarget(target);
                            }

                            // Randomly back off from the target (20% chance)
                            if (f_19796_.m_188501_() < 0.2F) {
                                // Sets a move target 3 blocks straight away from the target at
                                // speed 0.9; it holds only until the next pursuit or dodge call
                                // replaces it.
                                double dx = m_20185_() - target.m_20185_();
                                double dz = m_20189_() - target.m_20189_();
                                double dist = Math.max(0.1, Math.sqrt(dx * dx + dz * dz));
                                this.m_21566_().m_6849_(m_20185_() + (dx / dist) * 3.0, m_20186_(), m_20189_() + (dz / dist) * 3.0, 0.9D);
                            }
                        }
                    }
                }
            } else {
                // Reset sword timers when out of range
                this.swordTimer = 0;
                // Leaving the 6-block range clears both timers, so coming back always starts a
                // fresh 100-tick sword window.
                this.swordCooldown = 0;
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_)); // Hold bow
            }
        } else {
            // With no target the hand is emptied, which gives the crossed-arms pose.
            this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        }

        // Potion throwing (Phase 1 & 2)
        if (currentPhase != Phase.FLEEING && m_5448_() != null) {
            // Potions are used outside fleeing while there is a target. At zero cooldown a 20-tick
            // warmup starts and is decremented on the same tick, so particles show on 20 ticks and
            // the throw happens on the tick the warmup reaches 0.
            if (potionCooldown <= 0 && potionWarmup <= 0) {
                potionWarmup = 20; // 1 second telegraphing
            }
            // If the target is lost mid-warmup, the counter simply pauses and resumes once a
            // target returns.
            if (potionWarmup > 0) {
                potionWarmup--;
                if (m_9236_() instanceof ServerLevel sl) {
                    double px = m_20185_();
                    double py = m_20186_() + 1.6;
                    double pz = m_20189_();
                    for (int i = 0; i < 3; i++) {
                        sl.m_8767_(ParticleTypes.f_123744_,
                                px + (f_19796_.m_188583_() * 0.3),
                                py + (f_19796_.m_188583_() * 0.2),
                                pz + (f_19796_.m_188583_() * 0.3),
                                1, 0, 0, 0, 0);
                    }
                }
                if (potionWarmup == 0) {
                    throwPotionAtTarget();
                    // Cooldown after a throw is 100 to 139 ticks in phase two and 140 to 199
                    // otherwise.
                    potionCooldown = p2Triggered ? 100 + f_19796_.m_188503_(40) : 140 + f_19796_.m_188503_(60);
                }
            }
        }
    }

    // ── Phase entrance effects ────────────────────────────────────────────────
    private void onEnterPhaseTwo() {
        // Base values are overwritten, not added to: speed goes from 0.5 to 0.6, armor from 8 to
        // 10 and toughness from 4 to 5.
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;

        // Boost speed and armor
        this.m_21051_(Attributes.f_22279_).m_22100_(0.6D);
        this.m_21051_(Attributes.f_22284_).m_22100_(10.0D);
        this.m_21051_(Attributes.f_22285_).m_22100_(5.0D);

        // Visual overhaul
        for (int i = 0; i < 120; i++) {
            // Scatters 120 particles on a ring 1.2 to 3.7 blocks out, at a fixed height above the
            // feet.
            double angle = f_19796_.m_188500_() * Math.PI * 2;
            double radius = 1.2 + f_19796_.m_188500_() * 2.5;
            sl.m_8767_(ParticleTypes.f_175821_,
                    m_20185_() + Math.cos(angle) * radius,
                    m_20186_() + 1.2,
                    m_20189_() + Math.sin(angle) * radius,
                    1, 0.15, 0.15, 0.15, 0.04);
        }
        sl.m_8767_(ParticleTypes.f_123747_, m_20185_(), m_20186_() + 1.7, m_20189_(), 4, 1.2, 1.2, 1.2, 0.0);
        sl.m_8767_(ParticleTypes.f_123813_, m_20185_(), m_20186_() + 1.7, m_20189_(), 2, 0.5, 0.5, 0.5, 0.1);
        // Played with a null player, so every nearby player hears the sound.
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                SoundEvents.f_12052_, m_5720_(), 2.0F, 0.4F);
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                SoundEvents.f_12090_, m_5720_(), 0.8F, 0.6F);
    }

    private void onEnterFleeing() {
        // Lowers base speed from phase two's 0.6 to 0.40.
        this.m_21051_(Attributes.f_22279_).m_22100_(0.40D);

        if (this.m_9236_() instanceof ServerLevel sl) {
            // Final speed burst particle swarm
            sl.m_8767_(ParticleTypes.f_123759_, m_20185_(), m_20186_() + 1, m_20189_(), 15, 0.5, 0.5, 0.5, 0.05);
        }

        this.fleeSummonTimer = 40; // First summon drop in 2 seconds

        // Pick a random horizontal flee direction
        double dx = f_19796_.m_188500_() - 0.5;
        double dz = f_19796_.m_188500_() - 0.5;
        // Components are drawn from -0.5..0.5 and normalised; the 0.01 floor keeps the division
        // finite when both draws land near zero. The same computation is in pickFleeDirection.
        double len = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
        this.fleeDirection = new Vec3(dx / len, 0, dz / len);
        this.fleeDirectionTimer = 0;
    }

    // ── Animations ────────────────────────────────────────────────────────────
    @Override
    public IllagerArmPose m_6768_() {
        // Spellcasting wins first, then the fleeing pose, then the held item.
        if (this.m_33736_()) return IllagerArmPose.SPELLCASTING;
        if (getPhase() == Phase.FLEEING) return IllagerArmPose.CROSSED;
        ItemStack held = this.m_6844_(EquipmentSlot.MAINHAND);
        // Sword hold
        if (held.m_150930_(Items.f_42383_)) return IllagerArmPose.ATTACKING;
        // Bow hold
        if (held.m_150930_(Items.f_42411_)) return IllagerArmPose.BOW_AND_ARROW;

        return IllagerArmPose.CROSSED;
    }

    // ── Targeting ─────────────────────────────────────────────────────────────
    @Override
    public void m_6710_(@Nullable LivingEntity t) {
        // While fleeing, every target change is ignored, including those from target goals and
        // from the player-preference logic in the tick.
        if (getPhase() == Phase.FLEEING) return;
        super.m_6710_(t);
    }

    @Override
    public boolean m_7327_(Entity target) {
        return super.m_7327_(target);
    }

    // ── Knockback ─────────────────────────────────────────────────────────────
    private void bootTarget(Entity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        // Distance is floored at 1, so a target 0.5 blocks away gets a push of 1.0 while one 3
        // blocks away gets the full 2.0, plus 0.3 upward in both cases.
        double len = Math.max(1.0, Math.sqrt(dx * dx + dz * dz));
        // Launch them away and upwards
        target.m_20256_(target.m_20184_().m_82520_(dx / len * 2.0, 0.3, dz / len * 2.0));
        target.f_19864_ = true;
        this.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_12314_, this.m_5720_(), 1.0F, 1.0F);
    }

    // ── Mirror clones ─────────────────────────────────────────────────────────
    private void mirrorClones() {
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;
        LivingEntity target = this.m_5448_();
        if (target == null) return;

        int count = 4;
        for (int i = 0; i < count; i++) {
            // Places four clones at quarter-turn steps with up to 0.5 radians of jitter, 3 blocks
            // out at the illusioner's height.
            double angle = (Math.PI / 2) * i + f_19796_.m_188500_() * 0.5;
            double radius = 3.0;
            double cx = m_20185_() + Math.cos(angle) * radius;
            double cz = m_20189_() + Math.sin(angle) * radius;

            // Created from the entity type without a lifetime; a null result is skipped.
            Entity clone = ZaldeTo.CONTROLLED_ILLUSIONER_CLONE.get().m_20615_(sl);
            if (clone != null) {
                clone.m_7678_(cx, m_20186_(), cz, f_19796_.m_188501_() * 360F, 0);
                sl.m_7967_(clone);
            }
        }

        sl.m_8767_(ParticleTypes.f_123747_, m_20185_(), m_20186_() + 1.5, m_20189_(), 1, 0, 0, 0, 0);
        sl.m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                SoundEvents.f_12049_, m_5720_(), 1.5F, 0.6F);
    }

    // ── Potion throwing ───────────────────────────────────────────────────────
    private void throwPotionAtTarget() {
        LivingEntity target = this.m_5448_();
        if (target == null) return;

        // Pick a potion type
        ItemStack potion;
        // One roll picks the potion: below 0.45 the first type (45%), up to 0.8 the second (35%),
        // otherwise the third (20%).
        float r = f_19796_.m_188501_();
        Potion potType;
        if (r < 0.45F) {
            potType = Potions.f_43582_;
        } else if (r < 0.8F) {
            potType = Potions.f_43593_;
        } else {
            potType = Potions.f_43623_;
        }

        potion = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potType);

        ThrownPotion thrown = new ThrownPotion(this.m_9236_(), this);
        thrown.m_37446_(potion);

        double dx = target.m_20185_() - this.m_20185_();
        // Vertical aim runs from the projectile's start height to the target's mid-height.
        double dy = target.m_20227_(0.5D) - thrown.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Aim is raised by 15% of the horizontal distance to allow for the arc, so a target 10
        // blocks away gets 1.5 extra; the speed is 0.9 and the spread 5.
        thrown.m_6686_(dx, dy + dist * 0.15, dz, 0.9F, 5.0F);

        this.m_9236_().m_7967_(thrown);
        this.m_5496_(SoundEvents.f_12553_, 1.0F, 0.8F);
    }

    // ── Flee direction picker ─────────────────────────────────────────────────
    private void pickFleeDirection() {
        // Pick a random horizontal direction
        double dx = f_19796_.m_188500_() - 0.5;
        double dz = f_19796_.m_188500_() - 0.5;
        // Called when a fleeing illusioner is loaded without a saved heading; the 0.01 floor
        // avoids a zero-length division.
        double len = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
        fleeDirection = new Vec3(dx / len, 0, dz / len);
    }

    // ── Tick override (for flee movement) ─────────────────────────────────────
    @Override
    public void m_8107_() {
        // The inherited movement step runs first; the fleeing code below then writes velocity
        // directly, and the client returns early.
        super.m_8107_();
        if (this.m_9236_().f_46443_) return;

        // Does nothing outside the fleeing phase or before a heading exists.
        if (getPhase() == Phase.FLEEING && fleeDirection != null) {
            // Steer: detect obstacles and jump/re-route
            double speed = 0.40D;
            // The feet-level block row used for the look-ahead checks.
            int yBase = (int) Math.floor(this.m_20186_());
            fleeSteerTimer++;

            // Obstacle checks run only every fifth tick.
            if (fleeSteerTimer >= 5) {
                fleeSteerTimer = 0;
                // Check if a wall is 2 or 3 blocks ahead of us
                BlockPos twoAhead = new BlockPos(BlockPos.m_274561_(
                        m_20185_() + fleeDirection.f_82479_ * 2,
                        yBase,
                        m_20189_() + fleeDirection.f_82481_ * 2));
                BlockPos twoAheadTop = twoAhead.m_7494_();
                BlockPos threeAhead = new BlockPos(BlockPos.m_274561_(
                        m_20185_() + fleeDirection.f_82479_ * 3,
                        yBase,
                        m_20189_() + fleeDirection.f_82481_ * 3));
                BlockPos threeAheadTop = threeAhead.m_7494_();

                // Counts as blocked if any of four blocks is solid: those 2 and 3 blocks ahead,
                // each at feet level and one above.
                boolean blocked = m_9236_().m_8055_(twoAhead).m_60838_(m_9236_(), twoAhead)
                        || m_9236_().m_8055_(twoAheadTop).m_60838_(m_9236_(), twoAheadTop)
                        || m_9236_().m_8055_(threeAhead).m_60838_(m_9236_(), threeAhead)
                        || m_9236_().m_8055_(threeAheadTop).m_60838_(m_9236_(), threeAheadTop);

                if (blocked) {
                    // Check for a 1-block wall in front we can jump
                    BlockPos jumpTo = new BlockPos(BlockPos.m_274561_(
                            m_20185_() + fleeDirection.f_82479_ * 1.5,
                            this.m_20186_(),
                            m_20189_() + fleeDirection.f_82481_ * 1.5));

                    // Jumpable means the block 1.5 ahead at feet height is solid and the one above
                    // it is not, i.e. a one-block step.
                    boolean jumpAble = !m_9236_().m_8055_(jumpTo.m_7494_()).m_60838_(m_9236_(), jumpTo.m_7494_())
                            && m_9236_().m_8055_(jumpTo).m_60838_(m_9236_(), jumpTo);

                    if (jumpAble && this.m_20096_()) {
                        // Jumps at the heading's horizontal speed and returns, which skips the
                        // velocity write below so the 0.42 upward push survives this tick.
                        this.m_20334_(fleeDirection.f_82479_ * speed, 0.42D, fleeDirection.f_82481_ * speed);
                        return;
                    }

                    // Otherwise, turn 90 degrees to a random side
                    double turn = f_19796_.m_188499_() ? 1 : -1;
                    // Rotates the heading a quarter turn, so (x, z) becomes (-z, x) or (z, -x);
                    // (1, 0) becomes (0, 1) or (0, -1). The new heading is only checked again five
                    // ticks later.
                    fleeDirection = new Vec3(-fleeDirection.f_82481_ * turn, 0, fleeDirection.f_82479_ * turn);
                }
            }

            // Calculate move vector
            double waterAdj = this.m_20069_() ? 0.55 : 1.0;
            // Horizontal velocity is forced to 0.40 per tick along the heading, or 0.22 in water,
            // while vertical velocity is kept so gravity and jumps still act.
            this.m_20334_(
                fleeDirection.f_82479_ * speed * waterAdj,
                this.m_20184_().f_82480_, // Preserve gravity
                fleeDirection.f_82481_ * speed * waterAdj
            );

            // Turn body to face flee direction
            if (fleeSteerTimer == 0) {
                // Runs only on check ticks; the atan2 result is converted from radians to degrees
                // for the yaw.
                float targetYaw = (float)(Mth.m_14136_(fleeDirection.f_82479_, fleeDirection.f_82481_) * 57.29578F);
                this.m_146922_(targetYaw);
            }
        }
    }

    // ── Summon minions ────────────────────────────────────────────────────────
    private void summonMinions() {
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;

        // Summon minions
        int golemCount = 2 + f_19796_.m_188503_(2);
        // Each cast brings two or three snow golems with 200-tick lifetimes; once phase two has
        // been entered, two pillagers with 300 ticks are added.
        for (int i = 0; i < golemCount; i++) {
            summonOne(ZaldeTo.CONTROLLED_SNOW_GOLEM.get(), sl, 200);
        }

        // Summon 2 regular pillagers in Phase 2
        if (p2Triggered) {
            summonOne(ZaldeTo.CONTROLLED_PILLAGER.get(), sl, 300);
            summonOne(ZaldeTo.CONTROLLED_PILLAGER.get(), sl, 300);
        }
    }

    /**
     * An entity that is not a Mob is discarded without spawning. A mob is placed 2 to 5 blocks
     * away in a random direction, at the illusioner's height.
     */
    private void summonOne(EntityType<?> type, ServerLevel sl, int lifetimeTicks) {
        Entity entity = type.m_20615_(sl);
        if (!(entity instanceof Mob mob)) return;
        double angle = f_19796_.m_188500_() * Math.PI * 2;
        double radius = 2.0 + f_19796_.m_188500_() * 3.0; // Drop them at range
        mob.m_7678_(m_20185_() + Math.cos(angle) * radius,
                m_20186_(), m_20189_() + Math.sin(angle) * radius,
                f_19796_.m_188501_() * 360F, 0);
        // The summon is made persistent, its controlled flag is set if it supports one, and its
        // lifetime is written into Forge persistent data under PamaSummonLifetime.
        mob.m_21530_();
        if (mob instanceof PamaControlled pm) pm.setControlled(true);
        mob.getPersistentData().m_128405_("PamaSummonLifetime", lifetimeTicks);

        // Give weapon to pillagers
        if (mob instanceof ControlledPillager) {
            mob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42717_)); // Crossbow
        }

        // Added to the level only after its position, flags and equipment are set.
        sl.m_7967_(mob);
        sl.m_8767_(ParticleTypes.f_123759_, mob.m_20185_(), mob.m_20186_() + 1, mob.m_20189_(),
                10, 0.4, 0.6, 0.4, 0.04);
        sl.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12052_, this.m_5720_(), 0.7F, 0.6F);
    }

    // ── Boss bar ──────────────────────────────────────────────────────────────
    @Override
    public void m_6457_(ServerPlayer player) {
        // Players who start seeing the mob join the boss bar; the matching override below removes
        // players who stop seeing it.
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (!this.m_9236_().f_46443_) {
            // On death, on the server only, the bar is shown empty and every player is removed
            // from it.
            this.bossEvent.m_142711_(0f);
            this.bossEvent.m_7706_();
        }
    }

    @Override
    public void m_6043_() {
        // Despawns only on peaceful difficulty, and the far-away check below always returns false,
        // so distance alone never removes it.
        if (this.m_9236_().m_46791_() == Difficulty.PEACEFUL) this.m_146870_();
    }

    @Override
    public boolean m_6785_(double distSq) {
        return false;
    }

    @Override
    public void m_5907_() {
        super.m_5907_();
        // After the inherited drops, one of each of these two items is spawned at the mob.
        this.m_19998_(Items.f_42418_);
        this.m_19998_(ZaldeTo.FACTION_CONVERTER_ITEM.get());
    }

    // ── Goals ─────────────────────────────────────────────────────────────────
    @Override
    protected void m_8099_() {
        // Inherited goals are registered first, then the two spell goals are removed and three
        // custom spells are added at priority 1.
        super.m_8099_();
        // Remove the default illusioner mirror and blindness spell goals
        this.f_21345_.m_262460_(g -> {
            // Matches by substring of the class name, so any goal whose class name contains either
            // text is removed.
            String name = g.getClass().getName();
            return name.contains("IllusionerMirrorSpellGoal") || name.contains("IllusionerBlindnessSpellGoal");
        });

        this.f_21345_.m_25352_(1, new CustomBlindnessGoal());
        this.f_21345_.m_25352_(1, new CustomSummonGoal());
        this.f_21345_.m_25352_(1, new CustomMirrorGoal());

        // Replace all default target goals
        this.f_21346_.m_262460_(g -> true);
        // With all target goals cleared, retaliation comes first but ignores attacks from
        // PamaControlled mobs. Players not in creative and not wearing the converter come next,
        // with sight required and interval 10.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, PamaControlled.class));
        this.f_21346_.m_25352_(2,
                new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                        e -> !((Player) e).m_7500_() && !ZaldeToForgeEvents.isWearingFactionConverter((Player) e)));
        // Any other living entity is a target unless it is PamaControlled, though OurIronGolem is
        // targeted even then; converter-wearing players stay excluded.
        this.f_21346_.m_25352_(3,
                new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false,
                        e -> (!(e instanceof PamaControlled) || e instanceof OurIronGolem)
                                && !(e instanceof Player p && ZaldeToForgeEvents.isWearingFactionConverter(p))));
    }

    // ── Goals ─────────────────────────────────────────────────────────────────
    class CustomBlindnessGoal extends SpellcasterIllager.SpellcasterUseSpellGoal {
        CustomBlindnessGoal() { super(); }

        /**
         * Besides the inherited readiness check and a target, local difficulty at the mob's
         * position must be harder than NORMAL's ordinal.
         */
        @Override public boolean m_8036_() {
            if (!super.m_8036_()) return false;
            if (ControlledIllusioner.this.m_5448_() == null) return false;
            return ControlledIllusioner.this.m_9236_().m_6436_(ControlledIllusioner.this.m_20183_())
                    .m_19049_(Difficulty.NORMAL.ordinal());
        }
        /**
         * Casts in 20 ticks and then waits 360; the spell applies blindness for 60 ticks with the
         * illusioner as its source.
         */
        @Override protected int m_8089_() { return 20; }
        @Override protected int m_8067_() { return 360; }
        @Override protected void m_8130_() {
            LivingEntity target = ControlledIllusioner.this.m_5448_();
            if (target != null)
                target.m_147207_(new MobEffectInstance(MobEffects.f_19610_, 60), ControlledIllusioner.this);
        }
        @Override protected SoundEvent m_7030_() { return SoundEvents.f_12053_; }
        @Override protected SpellcasterIllager.IllagerSpell m_7269_() { return SpellcasterIllager.IllagerSpell.BLINDNESS; }
    }

    class CustomSummonGoal extends SpellcasterIllager.SpellcasterUseSpellGoal {
        CustomSummonGoal() { super(); }

        @Override public boolean m_8036_() {
            if (!super.m_8036_()) return false;
            if (ControlledIllusioner.this.m_5448_() == null) return false;
            // summonCooldown blocks only until it reaches zero; within this class it is set only
            // in the constructor and on load, so later casts are spaced by the interval below.
            if (ControlledIllusioner.this.summonCooldown > 0) return false;
            return ControlledIllusioner.this.getPhase() != Phase.FLEEING;
        }
        @Override protected int m_8089_() { return 40; }
        /**
         * Gap between summons is 240 to 359 ticks in phase two, otherwise 300 to 439.
         */
        @Override protected int m_8067_() {
            return ControlledIllusioner.this.p2Triggered ? 240 + ControlledIllusioner.this.f_19796_.m_188503_(120)
                    : 300 + ControlledIllusioner.this.f_19796_.m_188503_(140);
        }
        @Override protected void m_8130_() {
            ControlledIllusioner.this.summonMinions();
        }
        @Override protected SoundEvent m_7030_() { return SoundEvents.f_11868_; }
        @Override protected SpellcasterIllager.IllagerSpell m_7269_() { return SpellcasterIllager.IllagerSpell.SUMMON_VEX; }
    }

    class CustomMirrorGoal extends SpellcasterIllager.SpellcasterUseSpellGoal {
        CustomMirrorGoal() { super(); }

        @Override public boolean m_8036_() {
            if (!super.m_8036_()) return false;
            if (ControlledIllusioner.this.m_5448_() == null) return false;
            if (ControlledIllusioner.this.mirrorCooldown > 0) return false;
            return ControlledIllusioner.this.getPhase() != Phase.FLEEING;
        }
        @Override protected int m_8089_() { return 40; }
        /**
         * Gap between mirror casts is 300 to 399 ticks in phase two, otherwise 400 to 599.
         */
        @Override protected int m_8067_() {
            return ControlledIllusioner.this.p2Triggered ? 300 + ControlledIllusioner.this.f_19796_.m_188503_(100)
                    : 400 + ControlledIllusioner.this.f_19796_.m_188503_(200);
        }
        @Override protected void m_8130_() {
            ControlledIllusioner.this.mirrorClones();
        }
        @Override protected SoundEvent m_7030_() { return SoundEvents.f_12054_; }
        @Override protected SpellcasterIllager.IllagerSpell m_7269_() { return SpellcasterIllager.IllagerSpell.DISAPPEAR; }
    }

    // ── Custom interface methods ──────────────────────────────────────────────
    @Override
    public boolean isControlled() { return this.f_19804_.m_135370_(DATA_IS_CONTROLLED); }
    @Override
    public void setControlled(boolean c) { this.f_19804_.m_135381_(DATA_IS_CONTROLLED, c); }
    @Override
    public boolean hasDevice() { return this.f_19804_.m_135370_(DATA_HAS_DEVICE); }
    @Override
    public boolean m_5884_() { return false; }
    @Override
    public MobType m_6336_() { return MobType.f_21640_; }
    @Override
    public boolean m_7307_(Entity entity) {
        // Every PamaControlled entity counts as an ally.
        return entity instanceof PamaControlled;
    }

    // ── NBT ───────────────────────────────────────────────────────────────────
    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves the phase, cooldowns, flags and flee heading; the sword, dodge, potion-warmup and
        // flee timers are not saved and restart from field defaults after loading.
        super.m_7380_(tag);
        tag.m_128405_("Phase", getPhase().ordinal());
        tag.m_128405_("SummonCooldown", this.summonCooldown);
        tag.m_128405_("PotionCooldown", this.potionCooldown);
        tag.m_128405_("MirrorCooldown", this.mirrorCooldown);
        tag.m_128379_("IsPamaControlled", isControlled());
        tag.m_128379_("HasDevice", hasDevice());
        tag.m_128379_("P2Triggered", p2Triggered);
        tag.m_128379_("FleeingTriggered", fleeingTriggered);
        // Only x and z are stored because the heading is horizontal; both are omitted while the
        // heading is null.
        if (fleeDirection != null) {
            tag.m_128347_("FleeDirX", fleeDirection.f_82479_);
            tag.m_128347_("FleeDirZ", fleeDirection.f_82481_);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Setting the phase also recolours the boss bar to match.
        if (tag.m_128441_("Phase"))
            setPhase(Phase.values()[tag.m_128451_("Phase")]);
        // A loaded fleeing illusioner gets an empty hand at once instead of waiting for the tick.
        if (getPhase() == Phase.FLEEING) {
            this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        }
        if (tag.m_128441_("SummonCooldown")) this.summonCooldown = tag.m_128451_("SummonCooldown");
        if (tag.m_128441_("PotionCooldown"))  this.potionCooldown = tag.m_128451_("PotionCooldown");
        if (tag.m_128441_("MirrorCooldown"))  this.mirrorCooldown = tag.m_128451_("MirrorCooldown");
        if (tag.m_128441_("IsPamaControlled"))
            setControlled(tag.m_128471_("IsPamaControlled"));
        if (tag.m_128441_("HasDevice"))
            this.f_19804_.m_135381_(DATA_HAS_DEVICE, tag.m_128471_("HasDevice"));
        // Restoring the latches keeps a reloaded boss from replaying its phase-entry effects.
        if (tag.m_128441_("P2Triggered")) this.p2Triggered = tag.m_128471_("P2Triggered");
        if (tag.m_128441_("FleeingTriggered")) this.fleeingTriggered = tag.m_128471_("FleeingTriggered");
        // FleeDirZ is always written together with FleeDirX, so checking one key covers both; a
        // fleeing save without them gets a new random heading.
        if (tag.m_128441_("FleeDirX"))
            this.fleeDirection = new Vec3(tag.m_128459_("FleeDirX"), 0, tag.m_128459_("FleeDirZ"));
        else if (getPhase() == Phase.FLEEING) pickFleeDirection();
    }

    // ── Spawn rules ───────────────────────────────────────────────────────────
    public static boolean checkControlledIllusionerSpawnRules(
            EntityType<? extends ControlledIllusioner> type,
            LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Only the on-ground placement check is applied; the spawn type and random source are not
        // consulted.
        return NaturalSpawner.m_47051_(SpawnPlacements.Type.ON_GROUND, level, pos, type);
    }
}
