/*
 * Defines a short-lived illager clone that wanders, moves back toward a nearby
 * ControlledIllusioner, and is removed when its lifetime runs out or a player hits it. The
 * constructor sets a lifetime of 300 plus m_188503_(100). m_8119_ counts that down on each server
 * tick and, every fifth tick, steers the clone toward the first ControlledIllusioner found. The
 * tag methods save and restore the remaining count along with the two synced flags. m_8099_ adds
 * four vanilla goals, and m_7307_ returns true for every PamaControlled entity.
 */
package zaldeto.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import zaldeto.ZaldeTo;

public class ControlledIllusionerClone extends AbstractIllager implements PamaControlled, Enemy {
    private static final EntityDataAccessor<Boolean> DATA_IS_CONTROLLED = SynchedEntityData.m_135353_(ControlledIllusionerClone.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_HAS_DEVICE = SynchedEntityData.m_135353_(ControlledIllusionerClone.class, EntityDataSerializers.f_135035_);
    /**
     * Ticks left before removal. It is decremented in m_8119_ and can be replaced by setLifetime
     * or by the tag's Lifetime entry.
     */
    private int lifetime;

    public ControlledIllusionerClone(EntityType<? extends ControlledIllusionerClone> type, Level level) {
        super(type, level);
        this.f_21364_ = 0;
        // Lifetime is 300 plus whatever m_188503_(100) returns, so the count can differ from clone
        // to clone.
        this.lifetime = 300 + this.f_19796_.m_188503_(100);
    }

    public ControlledIllusionerClone(Level level) { this(ZaldeTo.CONTROLLED_ILLUSIONER_CLONE.get(), level); }

    public static AttributeSupplier.Builder createAttributes() {
        // Builds from Monster.m_33035_() rather than an illager builder, and sets only f_22276_ to
        // 3.0 and f_22279_ to 0.5.
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 3.0).m_22268_(Attributes.f_22279_, 0.5);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_CONTROLLED, true);
        this.f_19804_.m_135372_(DATA_HAS_DEVICE, true);
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }

    // Server side: counts down the lifetime and keeps the clone near the boss
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // The decrement comes before the check. A clone with lifetime 1 is removed on its next
            // server tick, and so is one whose value of 0 or below came from setLifetime or a tag.
            this.lifetime--;
            if (this.lifetime <= 0) {
                this.m_146870_();
                // Returning here keeps the steering step from running for a clone that has just
                // been removed.
                return;
            }
            // Every 5 ticks navigate toward a ControlledIllusioner within 48 blocks
            if (this.lifetime % 5 == 0) {
                // The search box is the clone's box grown by 48, and findFirst takes whichever
                // match comes first in the returned list, not necessarily the nearest one.
                ControlledIllusioner boss = this.m_9236_()
                        .m_45976_(ControlledIllusioner.class, this.m_20191_().m_82400_(48))
                        .stream().findFirst().orElse(null);
                // The found boss must also pass m_6084_. If it fails, nothing is steered until the
                // next fifth tick.
                if (boss != null && boss.m_6084_()) {
                    // Navigate to a random point near the boss
                    double offsetX = (this.f_19796_.m_188500_() - 0.5) * 4;
                    double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 4;
                    // Y is taken directly from the boss's m_20186_, and every navigation call uses
                    // speed 1.2.
                    this.m_21573_().m_26519_(boss.m_20185_() + offsetX, boss.m_20186_(), boss.m_20189_() + offsetZ, 1.2);
                }
            }
        }
    }

    /**
     * Empty, so the wave number and flag passed in are ignored.
     */
    public void m_7895_(int wave, boolean unused) {}

    /**
     * True for any PamaControlled entity, including other clones and the other controlled mobs.
     */
    public boolean m_7307_(Entity e) { return e instanceof PamaControlled; }
    public AbstractIllager.IllagerArmPose m_6768_() { return AbstractIllager.IllagerArmPose.NEUTRAL; }
    @Nullable
    public SoundEvent m_7930_() { return null; }

    @Override public boolean isControlled() { return this.f_19804_.m_135370_(DATA_IS_CONTROLLED); }
    @Override public void setControlled(boolean c) { this.f_19804_.m_135381_(DATA_IS_CONTROLLED, c); }
    @Override public boolean hasDevice() { return this.f_19804_.m_135370_(DATA_HAS_DEVICE); }

    @Override public boolean m_5884_() { return false; }
    public MobType m_6336_() { return MobType.f_21640_; }
    public boolean m_6785_(double d) { return false; }
    /**
     * On PEACEFUL difficulty the clone removes itself, and the parent's m_6043_ is not called.
     */
    public void m_6043_() { if (this.m_9236_().m_46791_() == Difficulty.PEACEFUL) this.m_146870_(); }

    /**
     * No bounds check is made. A value of 0 or less makes the next server tick remove the clone.
     */
    public void setLifetime(int lifetime) { this.lifetime = lifetime; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A hit from a player removes the clone on the server
        if (source.m_7639_() instanceof Player && !this.m_9236_().f_46443_) {
            // Removal happens before super is called, and the damage is still passed to super,
            // whose result is returned.
            this.m_146870_();
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Lifetime", this.lifetime);
        tag.m_128379_("IsPamaControlled", isControlled());
        tag.m_128379_("HasDevice", hasDevice());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Lifetime is restored only when present. Otherwise the random value chosen in the
        // constructor stays.
        if (tag.m_128441_("Lifetime")) this.lifetime = tag.m_128451_("Lifetime");
        if (tag.m_128441_("IsPamaControlled")) setControlled(tag.m_128471_("IsPamaControlled"));
        if (tag.m_128441_("HasDevice")) this.f_19804_.m_135381_(DATA_HAS_DEVICE, tag.m_128471_("HasDevice"));
    }
}
