/*
 * Defines a snow golem variant that is marked as device-controlled, fights with its own knockback
 * snowballs and can put on a white pumpkin it finds on the ground. The two synced flags start
 * true, are written to the save tag and are read back only when their keys exist. The golem never
 * burns in daylight and only disappears on peaceful difficulty. It treats every PamaControlled
 * entity as an ally, and it drops an item only when a player kills it. The nested goal finds a
 * pumpkin item, walks to it and equips one from the stack; it waits through a cooldown before
 * searching again.
 */
package zaldeto.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import zaldeto.ZaldeTo;

public class ControlledSnowGolem extends SnowGolem implements PamaControlled {

    /**
     * Synced keys are registered against this class, so they get their own slots after those of
     * the inherited golem data. The client can read them through the entity's synced data.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CONTROLLED =
            SynchedEntityData.m_135353_(ControlledSnowGolem.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_HAS_DEVICE =
            SynchedEntityData.m_135353_(ControlledSnowGolem.class, EntityDataSerializers.f_135035_);

    /**
     * The golem spawns without a pumpkin; it only gets one through the pickup goal.
     */
    public ControlledSnowGolem(EntityType<? extends ControlledSnowGolem> type, Level level) {
        super(type, level);
        this.m_29936_(false);
    }

    public ControlledSnowGolem(Level level) {
        this(ZaldeTo.CONTROLLED_SNOW_GOLEM.get(), level);
    }

    /**
     * Starts from the inherited golem attributes and overrides only maximum health, which becomes
     * 20.
     */
    public static AttributeSupplier.Builder m_29934_() {
        return SnowGolem.m_29934_()
                .m_22268_(Attributes.f_22276_, 20.0);
    }

    // ========================================
    // 데이터 동기화
    // ========================================

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both flags default to true, so a golem spawned without save data counts as controlled
        // and carrying a device.
        this.f_19804_.m_135372_(DATA_IS_CONTROLLED, true);
        this.f_19804_.m_135372_(DATA_HAS_DEVICE, true);
    }

    // ========================================
    // 호박 줍기를 추가한 AI 목표
    // ========================================

    @Override
    protected void m_8099_() {
        // Replaces the inherited goal list. A smaller number is tried first, so pumpkin pickup at
        // 5 has the lowest priority of the five goals.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.25, 20, 10.0F));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new ControlledSnowGolem.PickupWhitePumpkinGoal(this));
    }

    // ========================================
    // 공격
    // ========================================

    @Override
    public void m_6504_(LivingEntity target, float f) {
        // The snowball is created at the golem, with the golem as its owner.
        ControlledSnowball snowball = new ControlledSnowball(this.m_9236_(), this);
        // Aims 1.1 below the target's eye height, which is roughly the body. Horizontal offsets
        // use the golem's position, while the vertical offset uses the snowball's own Y.
        double aimY = target.m_20186_() + target.m_20192_() - 1.1;
        double dx = target.m_20185_() - this.m_20185_();
        double dy = aimY - snowball.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        // Lifts the aim as range grows: at a horizontal distance of 10 blocks, 2.0 is added to dy
        // to make up for the drop.
        float arc = (float) Math.sqrt(dx * dx + dz * dz) * 0.2F;
        // Launches at speed 1.6 with a spread of 12, so shots scatter.
        snowball.m_6686_(dx, dy + arc, dz, 1.6F, 12.0F);
        this.m_9236_().m_7967_(snowball);
    }

    // ========================================
    // 드롭
    // ========================================

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        // Replaces the inherited drop logic without calling it. There is a 20% roll, and only
        // kills by a player can drop anything.
        if (hitByPlayer && this.f_19796_.m_188501_() < 0.2F) {
            this.m_19998_(Items.f_42452_);
        }
    }

    // ========================================
    // 업데이트
    // ========================================

    @Override
    public void m_6043_() {
        // Replaces the inherited despawn check: the golem is discarded only on peaceful difficulty
        // and never despawns for distance.
        if (this.m_9236_().m_46791_() == Difficulty.PEACEFUL) {
            this.m_146870_();
        }
    }

    // ========================================
    // PamaControlled 인터페이스
    // ========================================

    @Override
    public boolean isControlled() {
        return this.f_19804_.m_135370_(DATA_IS_CONTROLLED);
    }

    @Override
    public void setControlled(boolean controlled) {
        this.f_19804_.m_135381_(DATA_IS_CONTROLLED, controlled);
    }

    @Override
    public boolean hasDevice() {
        return this.f_19804_.m_135370_(DATA_HAS_DEVICE);
    }

    /**
     * Always false, so daylight never harms this golem.
     */
    public boolean isSunSensitive() {
        return false;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /**
     * Allies every PamaControlled entity, this one included, and nothing else.
     */
    public boolean m_7307_(Entity entity) {
        if (entity instanceof PamaControlled) {
            return true;
        }
        return false;
    }

    // ========================================
    // NBT
    // ========================================

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The same key names are used in the load method below, so renaming one here would break
        // old saves.
        tag.m_128379_("IsPamaControlled", this.isControlled());
        tag.m_128379_("HasDevice", this.hasDevice());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A key that is absent keeps the default of true from the synced data.
        if (tag.m_128441_("IsPamaControlled")) {
            this.setControlled(tag.m_128471_("IsPamaControlled"));
        }
        if (tag.m_128441_("HasDevice")) {
            // hasDevice has no setter, so loading writes the synced value directly.
            this.f_19804_.m_135381_(DATA_HAS_DEVICE, tag.m_128471_("HasDevice"));
        }
    }

    // ========================================
    // 호박 줍기 AI 목표
    // ========================================

    public static class PickupWhitePumpkinGoal extends Goal {

        /**
         * golem is fixed per goal instance. targetItem is the pumpkin item being walked to, or
         * null when idle. cooldownTicks blocks new searches after a pickup.
         */
        private final ControlledSnowGolem golem;
        private ItemEntity targetItem;
        private int cooldownTicks = 0;
        private static final int COOLDOWN_DURATION = 100;

        public PickupWhitePumpkinGoal(ControlledSnowGolem golem) {
            this.golem = golem;
            // MOVE and LOOK mean the goal claims movement and head control while it runs.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // The cooldown counts down only while the goal is being polled to start. After a
            // pickup it takes 100 such checks before a new search.
            if (cooldownTicks > 0) {
                cooldownTicks--;
                return false;
            }

            // A golem that already wears something on its head never looks for a pumpkin.
            if (!golem.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
                return false;
            }

            // Searches 8 blocks around the bounding box for item entities whose stack is a
            // non-empty white pumpkin.
            AABB searchBox = golem.m_20191_().m_82400_(8.0);
            List<ItemEntity> items = golem.m_9236_().m_6443_(
                    ItemEntity.class,
                    searchBox,
                    item -> !item.m_32055_().m_41619_() &&
                            item.m_32055_().m_41720_() == ZaldeTo.WHITE_PUMPKIN_ITEM.get()
            );

            if (!items.isEmpty()) {
                // Takes the first match in the list, which need not be the nearest one.
                targetItem = items.get(0);
                return true;
            }

            return false;
        }

        @Override
        public void m_8056_() {
            // Starts pathing toward the item at normal speed, but only if it still exists.
            if (targetItem != null && targetItem.m_6084_()) {
                golem.m_21573_().m_5624_(targetItem, 1.0);
            }
        }

        @Override
        public void m_8037_() {
            if (targetItem != null && targetItem.m_6084_()) {
                // The path is requested again each tick, so it keeps up with an item that is
                // moving.
                golem.m_21573_().m_5624_(targetItem, 1.0);
                golem.m_21563_().m_24964_(targetItem.m_20182_());

                // At a distance under 1.5 blocks, one item is split off the ground stack and put
                // on the head. The golem is then marked as having a pumpkin.
                if (golem.m_20270_(targetItem) < 1.5) {
                    // 호박 줍기
                    ItemStack stack = targetItem.m_32055_();
                    golem.m_8061_(EquipmentSlot.HEAD, stack.m_41620_(1));
                    golem.m_29936_(true);
                    // The item entity is removed only when its stack is used up. A stack of 3
                    // leaves 2 on the ground.
                    if (stack.m_41619_()) {
                        targetItem.m_146870_();
                    }

                    // 쿨타임 시작
                    cooldownTicks = COOLDOWN_DURATION;

                    // Clears the target so that continuing fails and the goal ends after this
                    // tick.
                    m_8041_();
                }
            } else {
                m_8041_();
            }
        }

        @Override
        public boolean m_8045_() {
            // Keeps running while the item is alive and the head is still empty. Another goal or
            // an effect that fills the head slot ends it early.
            return targetItem != null &&
                    targetItem.m_6084_() &&
                    golem.m_6844_(EquipmentSlot.HEAD).m_41619_();
        }

        @Override
        public void m_8041_() {
            // Only forgets the target; the cooldown is left as it is.
            targetItem = null;
        }
    }
}
