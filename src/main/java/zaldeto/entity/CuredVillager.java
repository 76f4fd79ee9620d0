/*
 * Defines a villager subtype with a synced boolean that starts true, is saved as IsCured and is
 * restored only when that key exists. Using Items.f_151049_ on it is handled here: the server uses
 * up one item unless the player's f_35937_ flag is set, applies a short effect, plays a sound and
 * broadcasts event byte 80. m_7822_ turns that event into particles on the client. Breeding always
 * produces another CuredVillager.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import zaldeto.ZaldeTo;

public class CuredVillager extends Villager {

    /**
     * Tied to this class so its id follows the parent's synced entries; m_8097_ defines it and the
     * save and load overrides persist it.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CURED =
            SynchedEntityData.m_135353_(CuredVillager.class, EntityDataSerializers.f_135035_);

    public CuredVillager(EntityType<? extends CuredVillager> type, Level level) {
        super(type, level);
        this.f_21364_ = 3;
    }

    public CuredVillager(Level level) {
        this(ZaldeTo.CURED_VILLAGER.get(), level);
    }

    public static AttributeSupplier.Builder m_35503_() {
        return Villager.m_35503_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.5D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The default is true, so a new entity counts as cured before any saved data is read.
        this.f_19804_.m_135372_(DATA_IS_CURED, true);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // 특정 아이템 사용 시: 아이템 소모 후 파티클, 효과, 사운드 발생
        if (stack.m_150930_(Items.f_151049_)) {
            // Running only off the client keeps the item use, effect and sound from happening
            // twice; the client gets only the return value and the later event.
            if (!this.m_9236_().f_46443_) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                // Byte 80 must match the id checked in m_7822_; any other id goes on to the parent
                // handler.
                this.m_9236_().m_7605_(this, (byte) 80); // 파티클 발생 신호

                this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0)); // 3초간 효과 부여

                this.m_5496_(SoundEvents.f_144243_, 0.6F, 1.2F);
            }
            // Both sides return here, so the parent interaction never handles this item.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 80) {
            // 클라이언트에서 파티클 발생
            if (this.m_9236_().f_46443_) {
                // Each of the 15 particles is offset by (r - 0.5) * 0.5 on x and z; for example, r
                // = 0.9 gives +0.2. Particles spawn within a quarter block of the centre and one
                // block up, with slight sideways drift.
                for (int i = 0; i < 15; i++) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123810_,
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                            this.m_20186_() + 1.0,
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                            (this.f_19796_.m_188500_() - 0.5) * 0.05, 0.05, (this.f_19796_.m_188500_() - 0.5) * 0.05);
                }
            }
        } else {
            super.m_7822_(id);
        }
    }

    /**
     * 교배 시 자식으로 CuredVillager를 생성함
     */
    @Override
    public Villager m_142606_(ServerLevel level, AgeableMob other) {
        // The partner is ignored, and the child comes from the one-argument constructor with the
        // registered type.
        return new CuredVillager(level);
    }
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsCured", this.f_19804_.m_135370_(DATA_IS_CURED));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without the key, the default true is kept, so a tag that lacks IsCured still loads as
        // cured.
        if (tag.m_128441_("IsCured")) {
            this.f_19804_.m_135381_(DATA_IS_CURED, tag.m_128471_("IsCured"));
        }
    }
}
