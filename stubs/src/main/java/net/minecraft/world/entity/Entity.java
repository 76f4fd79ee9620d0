// Stand-in for Minecraft's Entity: a thing in a level with position, motion, box, synched data, fire, ticking and saving.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;

    private final EntityType<?> type;
    private final int id = nextId++;
    protected Level level;
    public final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19862_;
    public boolean f_19864_;
    public float f_19789_;
    public int invulnerableTime;
    private double x, y, z;
    private Vec3 motion = Vec3.ZERO;
    private AABB box;
    private float yRot, xRot;
    private boolean onGround, removed, invisible, glowing, noGravity;
    private int remainingFireTicks;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
        this.m_6034_(0, 0, 0);
    }

    protected void m_8097_() {}

    public EntityType<?> getType() { return type; }

    public Level m_9236_() { return level; }

    public int m_19879_() { return id; }

    public Component m_5446_() { return Component.m_237115_(type.getDescriptionId()); }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public double m_20227_(double scale) { return y + m_20206_() * scale; }

    public float m_20192_() { return m_20206_() * 0.85F; }

    public double m_20188_() { return y + m_20192_(); }

    public float m_20206_() { return m_6972_(Pose.STANDING).height(); }

    public float getBbWidth() { return m_6972_(Pose.STANDING).width(); }

    public EntityDimensions m_6972_(Pose pose) { return type.getDimensions(); }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    /** Moves the entity and puts its box around the new position. */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.box = m_142242_();
    }

    /** The box around the position, from the entity's size. */
    protected AABB m_142242_() {
        EntityDimensions d = m_6972_(Pose.STANDING);
        return new AABB(x - d.width() / 2, y, z - d.width() / 2, x + d.width() / 2, y + d.height(), z + d.width() / 2);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public AABB m_20191_() { return box; }

    public void m_20011_(AABB box) { this.box = box; }

    public Vec3 m_20184_() { return motion; }

    public void m_20256_(Vec3 motion) { this.motion = motion; }

    public void m_20334_(double x, double y, double z) { this.motion = new Vec3(x, y, z); }

    public void m_5997_(double x, double y, double z) { this.motion = motion.m_82520_(x, y, z); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public float m_6080_() { return 0; }

    public void m_5616_(float yHeadRot) {}

    public Direction m_6350_() { return Direction.fromYRot(yRot); }

    public boolean m_20096_() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public boolean isNoGravity() { return noGravity; }

    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    public double m_20280_(Entity o) { return m_20182_().m_82557_(o.m_20182_()); }

    public float m_20270_(Entity o) { return (float) Math.sqrt(m_20280_(o)); }

    /**
     * Reads the block at the position on each call; Minecraft keeps a flag set once a tick from
     * water touching the box.
     */
    public boolean m_20069_() { return level.m_8055_(m_20183_()).m_60819_().m_205070_(FluidTags.f_13131_); }

    public boolean m_20145_() { return invisible; }

    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    public boolean isCurrentlyGlowing() { return glowing; }

    public void setGlowingTag(boolean glowing) { this.glowing = glowing; }

    public boolean m_20142_() { return false; }

    public boolean m_5833_() { return false; }

    /**
     * Unlike Minecraft, fire protection does not shorten the burn for living entities.
     */
    public void setSecondsOnFire(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

    /**
     * Fire immunity is not checked, unlike Minecraft.
     */
    public boolean isOnFire() { return remainingFireTicks > 0; }

    public void m_20095_() { remainingFireTicks = 0; }

    public void m_146870_() { removed = true; }

    public boolean isRemoved() { return removed; }

    public boolean m_6084_() { return !removed; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public DamageSources m_269291_() { return level.damageSources(); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean m_7307_(Entity other) { return false; }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    public ItemEntity m_19998_(ItemLike item) {
        if (level.f_46443_) return null;
        ItemEntity drop = new ItemEntity(level, x, y, z, new ItemStack(item));
        level.m_7967_(drop);
        return drop;
    }

    /** How a player's use of an item on this entity is answered. */
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void m_7822_(byte id) {}

    public void m_6457_(ServerPlayer player) {}

    public void m_6452_(ServerPlayer player) {}

    public void m_6043_() {}

    /** The entity's base tick: age, burning (hurt every 20 ticks) and the hurt cooldown. */
    public void m_8119_() {
        f_19797_++;
        // Water does not put the fire out here, and fire-immune entities still take the hits,
        // unlike Minecraft.
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0) m_6469_(m_269291_().onFire(), 1.0F);
            remainingFireTicks--;
        }
        if (invulnerableTime > 0) invulnerableTime--;
    }

    public void m_7380_(CompoundTag tag) {}

    public void m_7378_(CompoundTag tag) {}
}
