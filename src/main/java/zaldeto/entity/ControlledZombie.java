/*
 * Defines a zombie with a device that stands idle without AI goals, gives no experience, never
 * burns in daylight and paths through fire without penalty. Both control flags start true, are
 * synced to clients and persist through the save tag; on load, keys that are absent keep their
 * defaults. It drops nothing from the death-loot hook.
 */
package zaldeto.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import zaldeto.ZaldeTo;

/**
 * 파마의 장치를 가진 좀비 엔티티
 */
public class ControlledZombie extends Zombie implements PamaControlled {

    /**
     * Synced flags for this class, in the same form as those of the other controlled entities.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CONTROLLED =
            SynchedEntityData.m_135353_(ControlledZombie.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_HAS_DEVICE =
            SynchedEntityData.m_135353_(ControlledZombie.class, EntityDataSerializers.f_135035_);

    public ControlledZombie(EntityType<? extends ControlledZombie> type, Level level) {
        super(type, level);
        // A pathfinding malus of 0 makes fire-danger and fire-damage cells as cheap as open
        // ground.
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        // Killing it gives no experience.
        this.f_21364_ = 0;
    }

    public ControlledZombie(Level level) {
        this(ZaldeTo.CONTROLLED_ZOMBIE.get(), level);
    }

    /**
     * Hides the inherited zombie attribute builder of the same name and overrides armor 4,
     * toughness 2 and follow range 32. It also sets speed 0.26, health 30, attack damage 5.5,
     * knockback 1.0, attack speed 1.0 and knockback resistance 0.8.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22285_, 2.0)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22279_, 0.26)
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22281_, 5.5)
                .m_22268_(Attributes.f_22282_, 1.0)
                .m_22268_(Attributes.f_22283_, 1.0)
                .m_22268_(Attributes.f_22278_, 0.8);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Spawned zombies start as controlled and carrying a device.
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
    // 목표/AI (아무것도 안 함)
    // ========================================

    @Override
    protected void m_8099_() {}

    /**
     * Returning false stops the zombie from catching fire in daylight.
     */
    @Override
    public boolean m_5884_() { return false; } // 불 안 붙음

    /**
     * Empty, so no loot comes from this hook on death.
     */
    @Override
    protected void m_6668_(DamageSource source) {}
    // ========================================
    // 공격/피격
    // ========================================

    @Override
    public boolean m_7327_(Entity target) {
        // Uses the inherited zombie melee hit unchanged.
        return super.m_7327_(target);
    }
    // ========================================
    // NBT
    // ========================================

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsPamaControlled", this.isControlled());
        tag.m_128379_("HasDevice", this.hasDevice());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each flag is restored only if present, so older saves keep the true defaults.
        if (tag.m_128441_("IsPamaControlled")) this.setControlled(tag.m_128471_("IsPamaControlled"));
        if (tag.m_128441_("HasDevice")) this.f_19804_.m_135381_(DATA_HAS_DEVICE, tag.m_128471_("HasDevice"));
    }
}
