/*
 * Defines a Pillager subtype that carries the controlled and has-device flags, registers no goals
 * of its own, and returns true from m_7307_ for every PamaControlled entity. The flag values live
 * in f_19804_, start true in m_8097_, and are copied to and from the tag under IsPamaControlled
 * and HasDevice. Each is read back only when its key is present. The attribute builder reuses the
 * parent's name and adds five values, including f_22276_ at 32.0.
 */
package zaldeto.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.level.Level;

import zaldeto.ZaldeTo;

public class ControlledPillager extends Pillager implements PamaControlled {
    private static final EntityDataAccessor<Boolean> DATA_IS_CONTROLLED = SynchedEntityData.m_135353_(ControlledPillager.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_HAS_DEVICE = SynchedEntityData.m_135353_(ControlledPillager.class, EntityDataSerializers.f_135035_);

    public ControlledPillager(EntityType<? extends ControlledPillager> type, Level level) {
        super(type, level);
        // Set after the parent constructor, so 0 replaces whatever the parent assigned.
        this.f_21364_ = 0;
    }

    public ControlledPillager(Level level) { this(ZaldeTo.CONTROLLED_PILLAGER.get(), level); }

    public static AttributeSupplier.Builder m_33307_() {
        // Shares the parent's static method name, so a call through this class gives the parent's
        // attributes plus these five.
        return Pillager.m_33307_()
                .m_22268_(Attributes.f_22276_, 32.0)
                .m_22268_(Attributes.f_22284_, 2.0)
                .m_22268_(Attributes.f_22285_, 1.0)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22281_, 6.0);
    }

    @Override
    protected void m_8097_() {
        // super comes first so the parent's entries exist before the two flags, which both start
        // true.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_CONTROLLED, true);
        this.f_19804_.m_135372_(DATA_HAS_DEVICE, true);
    }

    // Registers no goals, so none of the vanilla pillager goals are added
    protected void m_8099_() {}

    @Override
    public boolean isControlled() { return this.f_19804_.m_135370_(DATA_IS_CONTROLLED); }
    @Override
    public void setControlled(boolean controlled) { this.f_19804_.m_135381_(DATA_IS_CONTROLLED, controlled); }
    @Override
    public boolean hasDevice() { return this.f_19804_.m_135370_(DATA_HAS_DEVICE); }

    /**
     * Both methods are fixed: m_5884_ always returns false and m_6336_ always returns
     * MobType.f_21640_.
     */
    @Override public boolean m_5884_() { return false; }
    public MobType m_6336_() { return MobType.f_21640_; }
    /**
     * Any entity implementing PamaControlled gives true, including other ControlledPillagers and
     * the other controlled mobs. Every other entity gives false.
     */
    public boolean m_7307_(Entity entity) {
        if (entity instanceof PamaControlled) return true;
        return false;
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
        // A missing key leaves that flag's current value untouched. HasDevice goes through the
        // accessor because there is no setter for it.
        if (tag.m_128441_("IsPamaControlled")) setControlled(tag.m_128471_("IsPamaControlled"));
        if (tag.m_128441_("HasDevice")) this.f_19804_.m_135381_(DATA_HAS_DEVICE, tag.m_128471_("HasDevice"));
    }
}
