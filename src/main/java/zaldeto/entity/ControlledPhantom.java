/*
 * Defines a Phantom subtype with the same two synced flags and tag keys as the other controlled
 * mobs, plus its own sounds, fixed dimensions and a raised hitbox. The attribute builder starts
 * from Mob.m_21552_() instead of a Phantom builder and sets seven values. Each m_8119_ call lets
 * the parent tick run first, then takes the box from m_142242_ and passes a version shifted up by
 * 1.3 to m_20011_.
 */
package zaldeto.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import zaldeto.ZaldeTo;

public class ControlledPhantom extends Phantom implements PamaControlled {

    private static final EntityDataAccessor<Boolean> DATA_IS_CONTROLLED = SynchedEntityData.m_135353_(ControlledPhantom.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_HAS_DEVICE = SynchedEntityData.m_135353_(ControlledPhantom.class, EntityDataSerializers.f_135035_);

    public ControlledPhantom(EntityType<? extends ControlledPhantom> type, Level level) {
        super(type, level);
        this.f_21364_ = 0;
    }

    public ControlledPhantom(Level level) {
        this(ZaldeTo.CONTROLLED_PHANTOM.get(), level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Because the chain starts from Mob.m_21552_(), the seven values here are set on top of
        // that base builder, not on top of Phantom's.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22284_, 2.0)
                .m_22268_(Attributes.f_22285_, 1.0)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22276_, 26.0)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22280_, 0.6);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_CONTROLLED, true);
        this.f_19804_.m_135372_(DATA_HAS_DEVICE, true);
    }

    @Override
    public boolean isControlled() { return this.f_19804_.m_135370_(DATA_IS_CONTROLLED); }
    @Override
    public void setControlled(boolean controlled) { this.f_19804_.m_135381_(DATA_IS_CONTROLLED, controlled); }

    @Override
    public boolean hasDevice() { return this.f_19804_.m_135370_(DATA_HAS_DEVICE); }

    /**
     * Both methods return a constant false.
     */
    public boolean isSunSensitive() { return false; }
    public boolean m_21527_() { return false; }

    /**
     * All three sounds come from ZaldeTo's registered suppliers, resolved with get() on every
     * call.
     */
    protected SoundEvent m_7515_() { return ZaldeTo.PHANTOM_AMBIENT.get(); }

    /**
     * A constant 6.25F that does not depend on any entity state.
     */
    public float m_6121_() { return 6.25F; }

    protected SoundEvent m_7975_(DamageSource source) { return ZaldeTo.PHANTOM_HURT.get(); }

    protected SoundEvent m_5592_() { return ZaldeTo.PHANTOM_DEATH.get(); }

    public EntityDimensions m_6972_(Pose pose) {
        // Returns the same 5.0 by 16.0 dimensions for every pose and ignores the pose argument.
        return EntityDimensions.m_20395_(5.0F, 16.0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // This runs after super, so the parent's tick finishes before the box is replaced.
        // m_82386_(0, 1.3, 0) shifts only Y, so a box from Y 64 to 80 becomes 65.3 to 81.3.
        AABB box = this.m_142242_();
        this.m_20011_(box.m_82386_(0.0D, 1.3D, 0.0D));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsPamaControlled", isControlled());
        tag.m_128379_("HasDevice", hasDevice());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each flag changes only when its key exists in the tag. HasDevice is written through the
        // accessor because there is no setter for it.
        if (tag.m_128441_("IsPamaControlled")) setControlled(tag.m_128471_("IsPamaControlled"));
        if (tag.m_128441_("HasDevice")) this.f_19804_.m_135381_(DATA_HAS_DEVICE, tag.m_128471_("HasDevice"));
    }
}
