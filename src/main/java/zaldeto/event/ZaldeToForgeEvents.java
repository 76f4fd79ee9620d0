/*
 * Forge event handlers for the zaldeto mod. When a Controlled mob joins a level, they give it goal
 * and target goals. Iron golems and villagers react to players who wear a FactionConverterItem in
 * the HEAD slot. Certain placed blocks may get white pumpkins scattered around them. When a player
 * holding OUR_DIAMOND_SWORD hits a mob that isTargetMob accepts, hurt and death events add damage,
 * knockback, particles and a drop. A per-tick handler counts down the PamaSummonLifetime tag and
 * keeps targets off converter wearers. isWearingFactionConverter is the test that most targeting
 * predicates and the tick handler share, and RANDOM is used only by the pumpkin scatter.
 */
package zaldeto.event;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedCrossbowAttackGoal;
import net.minecraft.world.entity.ai.goal.SwellGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zaldeto.ZaldeTo;
import zaldeto.entity.ControlledCreeper;
import zaldeto.entity.ControlledIllusioner;
import zaldeto.entity.ControlledIllusionerClone;
import zaldeto.entity.ControlledPhantom;
import zaldeto.entity.ControlledPillager;
import zaldeto.entity.ControlledSkeleton;
import zaldeto.entity.ControlledSnowGolem;
import zaldeto.entity.ControlledVillager;
import zaldeto.entity.ControlledZombie;
import zaldeto.entity.OurIronGolem;
import zaldeto.entity.PamaControlled;
import zaldeto.item.FactionConverterItem;

@Mod.EventBusSubscriber(modid = "zaldeto", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZaldeToForgeEvents {

    /**
     * A single generator shared by every pumpkin roll: the 30% gate, the count and each offset. It
     * is not seeded from the level.
     */
    private static final Random RANDOM = new Random();

    /**
     * True when the item in the HEAD equipment slot is a FactionConverterItem instance. Any
     * subclass of that item counts too.
     */
    public static boolean isWearingFactionConverter(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof FactionConverterItem;
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();

        // Nothing is registered when the level's m_5776_ check is true, so goals are added only on
        // the other side.
        if (event.getLevel().m_5776_())
            return;

        // The instanceof chain stops at the first match, so the Controlled types are tested before
        // the plain IronGolem and Villager branches, which would also catch their subclasses.
        if (entity instanceof ControlledZombie zombie) {
            // If m_21051_ returns null for any of the three attributes, the mob keeps only the
            // goals it already had. No goals are added later by this handler.
            if (isAttributesReady(zombie)) {
                registerZombieGoals(zombie);
            }
        } else if (entity instanceof ControlledSkeleton skeleton) {
            if (isAttributesReady(skeleton)) {
                registerSkeletonGoals(skeleton);
            }
        } else if (entity instanceof ControlledSnowGolem golem) {
            if (isAttributesReady(golem)) {
                registerSnowGolemGoals(golem);
            }
        } else if (entity instanceof ControlledVillager villager) {
            if (isAttributesReady(villager)) {
                registerVillagerGoals(villager);
            }
        } else if (entity instanceof ControlledCreeper creeper) {
            if (isAttributesReady(creeper)) {
                registerCreeperGoals(creeper);
            }
        } else if (entity instanceof ControlledPillager pillager) {
            if (isAttributesReady(pillager)) {
                registerPillagerGoals(pillager);
            }
        } else if (entity instanceof ControlledPhantom phantom) {
            if (isAttributesReady(phantom)) {
                registerPhantomGoals(phantom);
            }
        } else if (entity instanceof ControlledIllusioner illusioner) {
            // Illusioners get no extra goals here
        } else if (entity instanceof IronGolem ironGolem) {
            Level world = event.getLevel();
            // The golem's block position is looked up once for each biome key, and either match
            // makes inSpawnBiome true.
            boolean inSpawnBiome = world.m_204166_(ironGolem.m_20183_()).m_203565_(Biomes.f_48203_)
                    || world.m_204166_(ironGolem.m_20183_()).m_203565_(Biomes.f_186761_);

            // A golem loaded with its chunk had its companion spawned when it first joined
            if (!(ironGolem instanceof OurIronGolem) && inSpawnBiome && !event.loadedFromDisk()) {
                // Look for an existing OurIronGolem in an 80-block box around this golem
                List<OurIronGolem> nearbyOurGolems = world.m_45976_(
                        OurIronGolem.class,
                        AABB.m_165882_(ironGolem.m_20182_(), 80.0D, 80.0D, 80.0D)
                );
                // If there is no OurIronGolem within area, spawn one alongside
                if (nearbyOurGolems.isEmpty()) {
                    // Golems loaded from disk and golems that are already OurIronGolem are
                    // skipped, so the spawned companion cannot trigger another spawn when it
                    // joins. Because the search runs first, later golems that join inside the same
                    // box find it and spawn none.
                    OurIronGolem ourGolem = new OurIronGolem(world);
                    ourGolem.m_7678_(ironGolem.m_20185_(), ironGolem.m_20186_(), ironGolem.m_20189_(), ironGolem.m_146908_(), ironGolem.m_146909_());
                    ourGolem.m_21530_();
                    world.m_7967_(ourGolem);
                    ZaldeTo.LOGGER.info("PAMA: spawned OurIronGolem at {}", ourGolem.m_20183_());
                }
            }
            // This runs for every golem that reaches the branch, including OurIronGolem and golems
            // loaded from disk, and it is independent of the biome test.
            registerIronGolemFactionGoals(ironGolem);
        } else if (entity instanceof Villager villager) {
            registerVillagerFactionGoals(villager);
        }
    }

    /**
     * The goal goes at priority 0, the most urgent slot, of the target selector f_21346_. Its
     * predicate accepts only players wearing the converter. onLivingTick drops any golem target
     * that is a player without one.
     */
    private static void registerIronGolemFactionGoals(Mob golem) {
        golem.f_21346_.m_25352_(0,
                new NearestAttackableTargetGoal<>(
                        golem,
                        Player.class,
                        10,
                        true,
                        false,
                        e -> e instanceof Player player && isWearingFactionConverter(player)
                ));
    }

    /**
     * Villagers flee converter wearers within 12 blocks, at speed modifiers 1.0 and 1.2. The last
     * predicate, e -> true, adds no further filter.
     */
    private static void registerVillagerFactionGoals(Villager villager) {
        villager.f_21345_.m_25352_(1,
                new AvoidEntityGoal<>(villager,
                        Player.class,
                        e -> e instanceof Player player && isWearingFactionConverter(player),
                        12.0F, 1.0D, 1.2D,
                        e -> true
                ));
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_()) return;
        // generateWhitePumpkinsNear needs a ServerLevel, so accessors of any other type stop here
        // even after passing the m_5776_ check.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        Block placed = event.getPlacedBlock().m_60734_();
        // Only the two Blocks constants compared here start a scatter; every other block is
        // ignored.
        if (placed == Blocks.f_50143_ ||
                placed == Blocks.f_50133_) {
            generateWhitePumpkinsNear(level, event.getPos());
        }
    }

    /**
     * Random offsets are tried in a 9x3x9 box centred on the placed block. A spot is skipped if it
     * is the centre, if m_46859_ rejects it, or if the block below fails m_60804_. If count is 3
     * but only 2 spots pass, the loop ends after 30 attempts with 2 placed.
     */
    private static void generateWhitePumpkinsNear(ServerLevel level, BlockPos pumpkinPos) {
        if (RANDOM.nextFloat() > 0.3f) return; // 30% chance

        int count = 1 + RANDOM.nextInt(3); // 1-3 pumpkins
        int generated = 0;
        int attempts = 0;

        // Both limits matter. generated stops the loop once count is reached, and attempts ends it
        // after 30 tries even if no spot qualifies.
        while (generated < count && attempts < 30) {
            attempts++;
            int dx = RANDOM.nextInt(9) - 4; // -4 to +4
            int dz = RANDOM.nextInt(9) - 4;
            int dy = RANDOM.nextInt(3) - 1; // -1 to +1

            BlockPos targetPos = pumpkinPos.m_7918_(dx, dy, dz);

            // The centre is picked when dx, dy and dz are all zero, which is 1 chance in 243.
            if (targetPos.equals(pumpkinPos)) continue;
            if (!level.m_46859_(targetPos)) continue;
            if (!level.m_8055_(targetPos.m_7495_()).m_60804_(level, targetPos.m_7495_())) continue;
            if (targetPos.m_123342_() < pumpkinPos.m_123342_() - 2) continue;

            // The default state of WHITE_PUMPKIN_BLOCK is set with flags 3, and the following line
            // counts it toward count.
            level.m_7731_(targetPos,
                    ZaldeTo.WHITE_PUMPKIN_BLOCK.get()
                            .m_49966_(), 3);

            generated++;
            ZaldeTo.LOGGER.info("PAMA: Spawned white pumpkin at {}", targetPos);
        }
    }

    @SubscribeEvent
    public static void onSpawnPositionCheck(MobSpawnEvent.PositionCheck event) {
    }

    /**
     * All three Attributes are checked on the mob itself. Any one missing makes the whole result
     * false.
     */
    private static boolean isAttributesReady(Mob mob) {
        return mob.m_21051_(Attributes.f_22277_) != null &&
                mob.m_21051_(Attributes.f_22276_) != null &&
                mob.m_21051_(Attributes.f_22279_) != null;
    }

    /**
     * The goal selector f_21345_ gets floating, melee, strolling and two look goals at priorities
     * 1 to 5. The target selector first retaliates against attackers other than PamaControlled
     * mobs, then picks players without the converter, then any other living entity.
     */
    private static void registerZombieGoals(ControlledZombie zombie) {
        zombie.f_21345_.m_25352_(1, new FloatGoal(zombie));
        // true lets the melee goal keep chasing a target it can no longer see. The creeper set
        // passes false.
        zombie.f_21345_.m_25352_(2, new MeleeAttackGoal(zombie, 1.1D, true));
        zombie.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(zombie, 1.0D));
        zombie.f_21345_.m_25352_(4, new LookAtPlayerGoal(zombie, Player.class, 8.0F));
        zombie.f_21345_.m_25352_(5, new RandomLookAroundGoal(zombie));

        zombie.f_21346_.m_25352_(1, new HurtByTargetGoal(zombie, PamaControlled.class));

        // The cast to Player holds because this goal searches only Player.class. 10, true and
        // false are the random scan interval and the must-see and must-reach flags.
        zombie.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                zombie,
                Player.class,
                10,
                true,
                false,
                e -> !isWearingFactionConverter((Player) e)
        ));

        // This wider search still excludes PamaControlled mobs and converter wearers, so a
        // converter wearer never becomes a target through the LivingEntity goal.
        zombie.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(
                zombie,
                LivingEntity.class,
                true,
                e -> !(e instanceof PamaControlled) &&
                        (!(e instanceof Player player) || !isWearingFactionConverter(player))
        ));
    }

    /**
     * The set mirrors registerZombieGoals priority for priority, applied to a ControlledVillager.
     */
    private static void registerVillagerGoals(ControlledVillager villager) {
        villager.f_21345_.m_25352_(1, new FloatGoal(villager));
        villager.f_21345_.m_25352_(2, new MeleeAttackGoal(villager, 1.1D, true));
        villager.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(villager, 1.0D));
        villager.f_21345_.m_25352_(4, new LookAtPlayerGoal(villager, Player.class, 8.0F));
        villager.f_21345_.m_25352_(5, new RandomLookAroundGoal(villager));

        villager.f_21346_.m_25352_(1, new HurtByTargetGoal(villager, PamaControlled.class));

        villager.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                villager,
                Player.class,
                10,
                true,
                false,
                e -> !isWearingFactionConverter((Player) e)
        ));

        villager.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(
                villager,
                LivingEntity.class,
                true,
                e -> !(e instanceof PamaControlled) &&
                        (!(e instanceof Player player) || !isWearingFactionConverter(player))
        ));
    }

    /**
     * The set matches the zombie set except at priority 2, where RangedBowAttackGoal uses speed
     * 1.0, interval 40 and range 20.0 in place of melee.
     */
    private static void registerSkeletonGoals(ControlledSkeleton skeleton) {
        skeleton.f_21345_.m_25352_(1, new FloatGoal(skeleton));
        skeleton.f_21345_.m_25352_(2, new RangedBowAttackGoal<>(skeleton, 1.0D, 40, 20.0F));
        skeleton.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(skeleton, 1.0D));
        skeleton.f_21345_.m_25352_(4, new LookAtPlayerGoal(skeleton, Player.class, 8.0F));
        skeleton.f_21345_.m_25352_(5, new RandomLookAroundGoal(skeleton));

        skeleton.f_21346_.m_25352_(1, new HurtByTargetGoal(skeleton, PamaControlled.class));

        skeleton.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                skeleton,
                Player.class,
                10,
                true,
                false,
                e -> !isWearingFactionConverter((Player) e)
        ));

        skeleton.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(
                skeleton,
                LivingEntity.class,
                true,
                e -> !(e instanceof PamaControlled) &&
                        (!(e instanceof Player player) || !isWearingFactionConverter(player))
        ));
    }

    /**
     * Only target-selector goals are added here. No movement or attack goals are registered for
     * the snow golem.
     */
    private static void registerSnowGolemGoals(ControlledSnowGolem golem) {
        golem.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(
                golem,
                Player.class,
                10,
                true,
                false,
                e -> !isWearingFactionConverter((Player) e)
        ));

        golem.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                golem,
                LivingEntity.class,
                10,
                true,
                false,
                e -> !(e instanceof PamaControlled) &&
                        (!(e instanceof Player player) || !isWearingFactionConverter(player))
        ));
    }

    /**
     * SwellGoal at priority 1 sits ahead of floating and melee. The melee goal gets false, so it
     * does not pursue targets out of sight.
     */
    private static void registerCreeperGoals(ControlledCreeper creeper) {
        creeper.f_21345_.m_25352_(1, new SwellGoal(creeper));
        creeper.f_21345_.m_25352_(2, new FloatGoal(creeper));
        creeper.f_21345_.m_25352_(3, new MeleeAttackGoal(creeper, 1.1D, false));
        creeper.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(creeper, 1.0D));
        creeper.f_21345_.m_25352_(5, new LookAtPlayerGoal(creeper, Player.class, 8.0F));
        creeper.f_21345_.m_25352_(6, new RandomLookAroundGoal(creeper));

        creeper.f_21346_.m_25352_(1, new HurtByTargetGoal(creeper, PamaControlled.class));

        creeper.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                creeper,
                Player.class,
                10,
                true,
                false,
                e -> !isWearingFactionConverter((Player) e)
        ));

        creeper.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(
                creeper,
                LivingEntity.class,
                true,
                e -> !(e instanceof PamaControlled) &&
                        (!(e instanceof Player player) || !isWearingFactionConverter(player))
        ));
    }

    /**
     * The priorities have gaps (1, 3, 8 to 10), and a Raider goal sits at target priority 3.
     * Controlled pillagers therefore pick raiders that are not PamaControlled before the general
     * living-entity goal at priority 4.
     */
    private static void registerPillagerGoals(ControlledPillager pillager) {
        pillager.f_21345_.m_25352_(1, new FloatGoal(pillager));

        pillager.f_21345_.m_25352_(3, new RangedCrossbowAttackGoal<>(pillager, 1.0D, 8.0F));

        pillager.f_21345_.m_25352_(8, new RandomStrollGoal(pillager, 0.6D));
        // Players are watched within 15 blocks with probability 1.0. The lower-priority goal
        // watches any Mob within 8.
        pillager.f_21345_.m_25352_(9, new LookAtPlayerGoal(pillager, Player.class, 15.0F, 1.0F));
        pillager.f_21345_.m_25352_(10, new LookAtPlayerGoal(pillager, Mob.class, 8.0F));

        pillager.f_21346_.m_25352_(1, new HurtByTargetGoal(pillager, PamaControlled.class));

        pillager.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                pillager,
                Player.class,
                10,
                true,
                false,
                e -> !isWearingFactionConverter((Player) e)
        ));

        pillager.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(
                pillager,
                Raider.class,
                true,
                e -> !(e instanceof PamaControlled)
        ));

        pillager.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(
                pillager,
                LivingEntity.class,
                true,
                e -> !(e instanceof PamaControlled) &&
                        (!(e instanceof Player player) || !isWearingFactionConverter(player))
        ));
    }

    /**
     * Only target goals are added, with the same two predicates the other controlled mobs use.
     */
    private static void registerPhantomGoals(ControlledPhantom phantom) {
        phantom.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(
                phantom,
                Player.class,
                10,
                true,
                false,
                e -> !isWearingFactionConverter((Player) e)
        ));

        phantom.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                phantom,
                LivingEntity.class,
                true,
                e -> !(e instanceof PamaControlled) &&
                        (!(e instanceof Player player) || !isWearingFactionConverter(player))
        ));
    }

    /**
     * Three independent sections share this handler, and the first two do not return. A single hit
     * can trigger raider retargeting, the golem throw, and the sword bonus in turn.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity hurt = event.getEntity();
        if (hurt.m_9236_().m_5776_())
            return;

        // If hurt by a ControlledPillager and hurt entity is a non-controlled Raider, set them to target the pillager
        if (event.getSource().m_7639_() instanceof ControlledPillager pillager) {
            if (hurt instanceof Raider raider && !(hurt instanceof PamaControlled)) {
                raider.m_6710_(pillager);
            }
        }

        // If the victim is a ControlledIllusioner, an iron golem that attacked it gets hurt and launched away
        if (hurt instanceof ControlledIllusioner illusioner) {
            Entity attacker = event.getSource().m_7639_();
            if (attacker instanceof IronGolem golem) {
                // The golem takes 25 damage. It is then pushed along the unit vector pointing from
                // the illusioner to it, with x and z scaled by 5 and 0.5 added upward. For a golem
                // 3 east and 4 above, the normalized vector is (0.6, 0.8, 0), which adds (3.0,
                // 0.5, 0) to its motion.
                golem.m_6469_(golem.m_269291_().m_269425_(), 25.0F);
                Vec3 direction = golem.m_20182_().m_82546_(illusioner.m_20182_()).m_82541_();
                golem.m_20256_(golem.m_20184_().m_82520_(direction.f_82479_ * 5.0, 0.5, direction.f_82481_ * 5.0));
                golem.f_19864_ = true;
            } else if (attacker instanceof OurIronGolem ourGolem) {
                ourGolem.m_6469_(ourGolem.m_269291_().m_269425_(), 25.0F);
                Vec3 direction = ourGolem.m_20182_().m_82546_(illusioner.m_20182_()).m_82541_();
                ourGolem.m_20256_(ourGolem.m_20184_().m_82520_(direction.f_82479_ * 5.0, 0.5, direction.f_82481_ * 5.0));
                ourGolem.f_19864_ = true;
            }
        }

        // From here on, only a player source holding OUR_DIAMOND_SWORD and hitting a mob that
        // isTargetMob accepts changes anything.
        if (!(event.getSource().m_7639_() instanceof Player player))
            return;
        if (!isOurSword(player))
            return;
        if (!isTargetMob(hurt))
            return;

        boolean isIllusioner = hurt instanceof ControlledIllusioner || hurt instanceof ControlledIllusionerClone;
        // A 10-damage hit becomes 17 on an illusioner or clone and 13 on the other listed mobs.
        float multiplier = isIllusioner ? 1.7f : 1.3f;
        event.setAmount(event.getAmount() * multiplier);

        double dx = hurt.m_20185_() - player.m_20185_();
        double dz = hurt.m_20189_() - player.m_20189_();
        // Only horizontal distance is used. The 1.0E-6 guard skips knockback when the player is
        // straight above or at the mob, which would otherwise divide by zero.
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist > 1.0E-6) {
            double strength = 0.55;
            // With dx 3 and dz 4, dist is 5, so m_5997_ receives (0.33, 0.18, 0.44): the unit
            // direction times 0.55 plus a fixed 0.18 upward.
            hurt.m_5997_((dx / dist) * strength, 0.18, (dz / dist) * strength);
        }

        if (hurt.m_9236_() instanceof ServerLevel sl) {
            // The eight particles are centred at 60% of the mob's height and spread 0.35, 0.5 and
            // 0.35, with speed 0.06.
            sl.m_8767_(ParticleTypes.f_123746_,
                    hurt.m_20185_(), hurt.m_20186_() + hurt.m_20206_() * 0.6, hurt.m_20189_(),
                    8, 0.35, 0.5, 0.35, 0.06);
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        if (dead.m_9236_().m_5776_())
            return;
        // The checks mirror the sword section of onLivingHurt, so only a player source with the
        // sword killing a listed mob reaches the drop.
        if (!(event.getSource().m_7639_() instanceof Player player))
            return;
        if (!isOurSword(player))
            return;
        if (!isTargetMob(dead))
            return;

        // Exactly one Items.f_42451_ is dropped per qualifying death, on top of the mob's own
        // drops.
        dead.m_19998_(Items.f_42451_);
    }

    private static boolean isOurSword(Player player) {
        // The item is compared by identity with the registered sword object, not by tag or NBT.
        return player.m_21205_().m_41720_() == ZaldeTo.OUR_DIAMOND_SWORD.get();
    }

    private static boolean isTargetMob(LivingEntity e) {
        // Mobs outside these nine types get neither the damage multiplier, knockback, particles
        // nor the death drop.
        return e instanceof ControlledZombie ||
                e instanceof ControlledSkeleton ||
                e instanceof ControlledVillager ||
                e instanceof ControlledSnowGolem ||
                e instanceof ControlledCreeper ||
                e instanceof ControlledPhantom ||
                e instanceof ControlledPillager ||
                e instanceof ControlledIllusioner ||
                e instanceof ControlledIllusionerClone;
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_())
            return;

        if (entity instanceof Mob mob) {
            if (mob instanceof PamaControlled) {
                CompoundTag data = mob.getPersistentData();
                // Mobs without the tag never expire. With the tag, the value drops by one each
                // tick: a stored 100 is written as 99 down to 1, and the tick that reads 1 removes
                // the mob. A stored 0 or below removes it on the next tick.
                if (data.m_128441_("PamaSummonLifetime")) {
                    int time = data.m_128451_("PamaSummonLifetime") - 1;
                    if (time <= 0) {
                        if (mob.m_9236_() instanceof ServerLevel sl) {
                            // The burst of 15 particles and the sound are sent before removal, so
                            // both appear at the mob's final position.
                            sl.m_8767_(ParticleTypes.f_123759_, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.5, mob.m_20189_(), 15, 0.3, 0.5, 0.3, 0.05);
                            sl.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_12052_, mob.m_5720_(), 0.8f, 0.5f);
                        }
                        mob.m_146870_(); // Removes the expired summon
                        // The rest of the tick is skipped for the removed mob.
                        return;
                    }
                    data.m_128405_("PamaSummonLifetime", time);
                }

                LivingEntity target = mob.m_5448_();
                LivingEntity last = mob.m_21188_();

                // When the value from m_21188_ is a converter wearer, both stored references are
                // reset to null. That player is then no longer held as this mob's attacker.
                if (last instanceof Player lp && isWearingFactionConverter(lp)) {
                    mob.m_6703_(null);
                    mob.m_6598_(null);
                }

                // Targets chosen before the player put the converter on are dropped on the next
                // tick.
                if (target instanceof Player p && isWearingFactionConverter(p)) {
                    mob.m_6710_(null);
                }

                if (mob instanceof ControlledSkeleton && mob.m_9236_().m_45527_(mob.m_20183_()) && mob.m_9236_().m_46461_()) {
                    mob.m_20095_(); // Keeps controlled skeletons from burning in daylight
                }

                // Water harming for skeletons, zombies, creepers, phantoms, controlled villagers, and pillagers
                if (mob.m_20069_() && mob.f_19797_ % 20 == 0) {
                    if (mob instanceof ControlledZombie || mob instanceof ControlledSkeleton ||
                        mob instanceof ControlledCreeper || mob instanceof ControlledVillager ||
                        mob instanceof ControlledPillager || mob instanceof ControlledPhantom) {
                        mob.m_6469_(mob.m_269291_().m_269063_(), 1.0F);
                    }
                }
            } else if (mob instanceof IronGolem) {
                // Any player target without the converter is cleared each tick. Together with
                // registerIronGolemFactionGoals, this leaves converter wearers as the only players
                // these golems keep as targets.
                LivingEntity target = mob.m_5448_();
                if (target instanceof Player player && !isWearingFactionConverter(player)) {
                    mob.m_6710_(null);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        Mob mob = event.getEntity();
        if (mob.m_9236_().m_5776_()) return;

        if (mob instanceof ControlledPhantom phantom) {
            // nextInt(14) returns 0 to 13, so the phantom is raised 3 to 16 blocks while keeping
            // its x and z.
            int offset = 3 + ThreadLocalRandom.current().nextInt(14);
            phantom.m_6034_(phantom.m_20185_(), phantom.m_20186_() + offset, phantom.m_20189_());
        }
    }
}
