/*
 * Defines a Skeleton subtype that fires arrows through its own m_6504_, carries the controlled and
 * has-device flags, and registers no goals. The constructor sets both fire path types to 0.0F,
 * zeroes f_21364_, and puts Items.f_42411_ in the main hand. The flags are kept in f_19804_, start
 * true in m_8097_, and go to and from the tag under IsPamaControlled and HasDevice, each read back
 * only when present.
 */
package zaldeto.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import zaldeto.ZaldeTo;

public class ControlledSkeleton extends Skeleton implements RangedAttackMob, PamaControlled {

    private static final EntityDataAccessor<Boolean> DATA_IS_CONTROLLED = SynchedEntityData.m_135353_(ControlledSkeleton.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_HAS_DEVICE = SynchedEntityData.m_135353_(ControlledSkeleton.class, EntityDataSerializers.f_135035_);

    public ControlledSkeleton(EntityType<? extends ControlledSkeleton> type, Level level) {
        super(type, level);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.f_21364_ = 0;
        // The item is given in the constructor, so every instance holds it before any tag is read
        // in m_7378_.
        this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
    }

    public ControlledSkeleton(Level level) {
        this(ZaldeTo.CONTROLLED_SKELETON.get(), level);
    }

    public static AttributeSupplier.Builder m_32166_() {
        // Nine values are added on top of Skeleton.m_32166_(), more than any other controlled mob
        // in these files.
        return Skeleton.m_32166_()
                .m_22268_(Attributes.f_22284_, 2.0)
                .m_22268_(Attributes.f_22285_, 1.0)
                .m_22268_(Attributes.f_22277_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22276_, 24.0)
                .m_22268_(Attributes.f_22281_, 3.5)
                .m_22268_(Attributes.f_22282_, 0.3)
                .m_22268_(Attributes.f_22283_, 1.0)
                .m_22268_(Attributes.f_22278_, 0.5);
    }

    @Override
    protected void m_8097_() {
        // super runs before the two flags are added, and both flags start true.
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
     * Empty and without super, so no goals are added here.
     */
    protected void m_8099_() {
    }

    public void m_6504_(LivingEntity target, float pullProgress) {
        // A null target returns before any arrow is created or spawned.
        if (target == null) return;
        Arrow arrow = new Arrow(this.m_9236_(), this);
        // dx and dz are measured from this entity's position, while dy runs from the arrow's own
        // m_20186_ to the target's m_20188_.
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20188_() - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        // This is horizontal distance only, and the aim is raised by dist * 0.11. For example, a
        // target 3 blocks away on X and 4 on Z gives dist 5, adding 0.55 to dy.
        double dist = Math.sqrt(dx * dx + dz * dz);
        // The last two arguments are always 1.6f and 4.0f, and pullProgress does not affect the
        // shot.
        arrow.m_6686_(dx, dy + dist * 0.11, dz, 1.6f, 4.0f);
        this.m_9236_().m_7967_(arrow);
    }

    @Override
    public boolean m_5884_() { return false; }

    /**
     * Empty override, so the parent's m_6668_ does not run for this entity.
     */
    protected void m_6668_(DamageSource source) {}

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsPamaControlled", isControlled());
        tag.m_128379_("HasDevice", hasDevice());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each flag changes only when its key exists. HasDevice goes through the accessor because
        // there is no setter for it.
        if (tag.m_128441_("IsPamaControlled")) setControlled(tag.m_128471_("IsPamaControlled"));
        if (tag.m_128441_("HasDevice")) this.f_19804_.m_135381_(DATA_HAS_DEVICE, tag.m_128471_("HasDevice"));
    }
}
