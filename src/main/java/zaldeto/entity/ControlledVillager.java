/*
 * Defines a stationary, hostile-typed villager with a device, which players can try to cure by
 * using a specific item on it. Each try uses up one item outside creative mode and sends a
 * particle event; it succeeds 10% of the time. A success starts a 60-tick server-side timer, which
 * is saved with the entity. When the timer finishes, the entity is replaced by a CuredVillager in
 * the same pose, may scatter emeralds and shows a larger particle burst. The entity has no AI
 * goals, gives no experience and drops no death loot.
 */
package zaldeto.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import zaldeto.ZaldeTo;

/**
 * 파마의 장치를 가진 마을 주민 엔티티
 */
public class ControlledVillager extends Monster implements PamaControlled {

    /**
     * Synced control flags, registered in the same way as in the other controlled entities.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CONTROLLED =
            SynchedEntityData.m_135353_(ControlledVillager.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_HAS_DEVICE =
            SynchedEntityData.m_135353_(ControlledVillager.class, EntityDataSerializers.f_135035_);

    // 좀비 치료 로직용 데이터
    private int curingTimer = 0;
    /**
     * curingTimer counts server ticks since a successful cure try. isCuring gates that count; both
     * are saved and restored.
     */
    private boolean isCuring = false; // 치료 진행 여부 플래그

    public ControlledVillager(EntityType<? extends ControlledVillager> type, Level level) {
        super(type, level);
        // Killing this entity gives no experience.
        this.f_21364_ = 0;
    }

    public ControlledVillager(Level level) {
        this(ZaldeTo.CONTROLLED_VILLAGER.get(), level);
    }

    /**
     * Builds on the monster base: 30 health, a follow range of 32, speed 0.28, 5.5 attack damage,
     * 4 armor, 2 toughness and 0.8 knockback resistance.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22281_, 5.5)
                .m_22268_(Attributes.f_22282_, 1.0)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22285_, 2.0)
                .m_22268_(Attributes.f_22278_, 0.8);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both flags start true for freshly spawned entities.
        this.f_19804_.m_135372_(DATA_IS_CONTROLLED, true);
        this.f_19804_.m_135372_(DATA_HAS_DEVICE, true);
    }

    // ========================================
    // PamaControlled 구현
    // ========================================

    @Override
    public boolean isControlled() { return this.f_19804_.m_135370_(DATA_IS_CONTROLLED); }

    @Override
    public void setControlled(boolean controlled) { this.f_19804_.m_135381_(DATA_IS_CONTROLLED, controlled); }

    @Override
    public boolean hasDevice() { return this.f_19804_.m_135370_(DATA_HAS_DEVICE); }

    // ========================================
    // 상호작용 (상호작용 칸) - 치료 아이템으로 치료
    // ========================================

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // 치료 아이템만 받음
        if (!stack.m_150930_(Items.f_151049_)) {
            // Any other held item falls through to the inherited interaction.
            return super.m_6071_(player, hand);
        }

        // The client stops here and reports success. The consume and roll steps run only on the
        // server.
        if (this.m_9236_().f_46443_) {
            return InteractionResult.m_19078_(true);
        }

        // 아이템 소비 (크리에이티브 제외)
        if (!player.m_150110_().f_35937_) {
            // The item is used up before the roll, so failed tries cost an item too.
            stack.m_41774_(1);
        }

        // 치료 이펙트 & 사운드
        this.m_9236_().m_7605_(this, (byte) 80); // 치유 파티클

        // 10% 확률로 성공!
        if (this.f_19796_.m_188500_() < 0.1) {
            // A success while a cure is already running restarts the count at 0.
            this.isCuring = true;
            this.curingTimer = 0;
            this.m_5496_(SoundEvents.f_276532_, 0.5F, 1.5F); // 치료 사운드
        } else {
            this.m_5496_(SoundEvents.f_144048_, 0.4F, 1.2F); // 실패 사운드
        }

        // Success is reported for both outcomes, so the hand interaction ends here.
        return InteractionResult.m_19078_(true);
    }

    @Override
    public void m_7822_(byte id) {
        // Event 80 is sent on every cure try. The client spawns 12 particles, each within 0.25 of
        // the centre and one block up.
        if (id == 80) { // 치유 파티클
            if (this.m_9236_().f_46443_) {
                for (int i = 0; i < 12; i++) {
                    this.m_9236_().m_7106_(
                            ParticleTypes.f_123810_,
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                            this.m_20186_() + 1.0,
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                            (this.f_19796_.m_188500_() - 0.5) * 0.05,
                            0.04,
                            (this.f_19796_.m_188500_() - 0.5) * 0.05
                    );
                }
            }
        } else if (id == 81) { // 좀비 -> 마을 주민 변신 완료
            // Event 81 marks the finished transformation. Its 30 particles spread wider and up to
            // 2 blocks high.
            if (this.m_9236_().f_46443_) {
                for (int i = 0; i < 30; i++) {
                    this.m_9236_().m_7106_(
                            ParticleTypes.f_123810_,
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.0,
                            this.m_20186_() + 0.5 + this.f_19796_.m_188500_() * 1.5,
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.0,
                            (this.f_19796_.m_188500_() - 0.5) * 0.1,
                            0.1,
                            (this.f_19796_.m_188500_() - 0.5) * 0.1
                    );
                }
            }
        } else {
            // Other event ids keep their inherited handling.
            super.m_7822_(id);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The timer advances only on the server, and 60 ticks is about 3 seconds.
        if (this.isCuring && !this.m_9236_().f_46443_) {
            this.curingTimer++;

            // 3초 (60틱) 동안 치료 진행
            if (this.curingTimer >= 60) {
                // transformToCured clears isCuring, so it runs once per successful cure.
                transformToCured();
            }
        }
    }

    private void transformToCured() {
        this.isCuring = false;
        this.curingTimer = 0;
        // The cast holds because the caller runs only when the level is not client-side.
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();

        // 1. CuredVillager 생성
        CuredVillager cured = new CuredVillager(serverLevel);
        // The cured villager takes over the position, body rotation and head rotation, so it seems
        // to change where it stands.
        cured.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
        cured.m_5616_(this.m_6080_());

        // 2. 에메랄드 드롭 (50% 확률)
        if (this.f_19796_.m_188500_() < 0.5) {
            // nextInt(3) gives 0 to 2, so 1 to 3 emeralds are dropped. Each is a separate item
            // entity with a random offset of up to 0.25.
            int emeraldCount = 1 + this.f_19796_.m_188503_(3); // 1~3개
            for (int i = 0; i < emeraldCount; i++) {
                ItemEntity item = new ItemEntity(
                        serverLevel,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                        this.m_20186_() + 0.5,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                        Items.f_42616_.m_7968_() // EMERALD
                );
                serverLevel.m_7967_(item);
            }
        }

        // 3. 이펙트 & 사운드
        serverLevel.m_7605_(this, (byte) 81); // 변신 완료 이펙트
        // The event is broadcast while this entity still exists, so clients can show the burst at
        // it.
        cured.m_5496_(SoundEvents.f_144243_, 1.0F, 1.5F);

        // The cured villager is added before this entity is discarded, so there is no tick in
        // which neither exists.
        serverLevel.m_7967_(cured);

        // 4. 이 좀비 제거
        this.m_146870_();
    }
    // ========================================
    // 목표/AI (아무것도 안 함)
    // ========================================

    @Override
    protected void m_8099_() {
        // AI 없음 (가만히 있음)
    }

    /**
     * Empty override, so this hook drops nothing on death.
     */
    @Override
    protected void m_6668_(DamageSource source) {}
    // ========================================
    // NBT
    // ========================================

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsPamaControlled", this.isControlled());
        tag.m_128379_("HasDevice", this.hasDevice());
        // Saving the timer lets a restart resume a cure partway through.
        tag.m_128405_("CuringTimer", this.curingTimer);
        tag.m_128379_("IsCuring", this.isCuring);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("IsPamaControlled")) this.setControlled(tag.m_128471_("IsPamaControlled"));
        if (tag.m_128441_("HasDevice")) this.f_19804_.m_135381_(DATA_HAS_DEVICE, tag.m_128471_("HasDevice"));
        // These are read without a key check. A save without them loads as not curing, with a
        // timer of 0.
        this.curingTimer = tag.m_128451_("CuringTimer");
        this.isCuring = tag.m_128471_("IsCuring");
    }
}
