// Stand-in for Minecraft's LivingEntity: health, attributes, hurt and death with Forge's events, effects, equipment, using items, ticking.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private float lastHurt;
    private boolean dead;
    public int hurtTime, deathTime;
    public float f_20883_, f_20885_;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Player lastHurtByPlayer;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemTicks;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        this.attributes = supplier == null ? Map.of() : supplier.createInstances();
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance a = m_21051_(attribute);
        // A missing attribute gives 0 here; Minecraft throws instead.
        return a == null ? 0 : a.getValue();
    }

    public float m_21223_() { return health; }

    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public boolean isDeadOrDying() { return health <= 0; }

    @Override public boolean m_6084_() { return !isRemoved() && health > 0; }


    public net.minecraft.util.RandomSource m_217043_() { return f_19796_; }

    @Override public float m_6080_() { return f_20885_; }

    @Override public void m_5616_(float yHeadRot) { this.f_20885_ = yHeadRot; }

    // ── equipment and items ──────────────────────────────────────────────────
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public void startUsingItem(InteractionHand hand) {
        // Restarts use even while an item is already in use and sets no use duration, unlike
        // Minecraft, which ignores the call while using an item.
        useItem = m_21120_(hand);
        useItemTicks = 0;
    }

    public void stopUsingItem() { useItem = ItemStack.f_41583_; }

    public ItemStack m_21211_() { return useItem; }

    public boolean m_6117_() { return !useItem.m_41619_(); }

    /** Blocking: a shield that has been in use for 5 ticks. */
    public boolean m_21254_() { return m_6117_() && useItem.m_41720_() instanceof ShieldItem && useItemTicks >= 5; }

    public void m_6674_(InteractionHand hand) {}

    // ── effects ──────────────────────────────────────────────────────────────
    public boolean m_7292_(MobEffectInstance effect) {
        // An effect of the same kind is simply replaced; Minecraft merges them, keeping the longer
        // or stronger one.
        effects.put(effect.getEffect(), effect);
        if (effect.getEffect() == MobEffects.f_19609_) setInvisible(true);
        return true;
    }

    public boolean m_147207_(MobEffectInstance effect, Entity source) { return m_7292_(effect); }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    public boolean m_21195_(MobEffect effect) {
        if (effect == MobEffects.f_19609_) setInvisible(false);
        return effects.remove(effect) != null;
    }

    // ── hurt and death ───────────────────────────────────────────────────────
    public LivingEntity m_21188_() { return lastHurtByMob; }

    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void m_6703_(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public void m_6598_(Player player) { this.lastHurtByPlayer = player; }

    /**
     * A hit: LivingAttackEvent on every attempt (cancel stops it); within 10 ticks of a hit only damage above the last
     * gets through, the difference; LivingHurtEvent (amount may change, cancel stops it); health drops, the attacker is
     * recorded, and at zero the entity dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (level.f_46443_ || isDeadOrDying()) return false;
        // No armor, absorption or shield blocking lowers the amount, and no knockback is dealt,
        // unlike Minecraft.
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            float full = amount;
            amount -= lastHurt;
            lastHurt = full;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            hurtTime = 10;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        m_21153_(health - hurt.getAmount());
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        if (source.m_7639_() instanceof Player player) m_6598_(player);
        // No totem is checked before dying, unlike Minecraft.
        if (isDeadOrDying()) m_6667_(source);
        else playSound(m_7975_(source));
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        playSound(m_5592_());
        if (!level.f_46443_) m_6668_(source);
    }

    protected void m_6668_(DamageSource source) {
        m_7472_(source, 0, lastHurtByPlayer != null);
        m_5907_();
    }

    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {}

    protected void m_5907_() {}

    protected ResourceLocation m_7582_() {
        ResourceLocation id = new ResourceLocation(getType().toString());
        return new ResourceLocation(id.getNamespace(), "entities/" + id.getPath());
    }

    protected SoundEvent m_7975_(DamageSource source) { return null; }

    protected SoundEvent m_5592_() { return null; }

    protected float m_6121_() { return 1.0F; }

    protected void playSound(SoundEvent sound) {
        if (sound != null) m_5496_(sound, m_6121_(), 1.0F);
    }

    public MobType m_6336_() { return MobType.UNDEFINED; }

    /** A line from eye to eye that no solid block crosses. */
    public boolean m_142582_(Entity other) {
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        // Samples points a quarter block apart, so a block crossed only at a corner can be missed;
        // Minecraft traces the exact ray and gives false across levels or beyond 128 blocks.
        int steps = (int) Math.ceil(from.m_82554_(to) / 0.25);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82520_((to.f_82479_ - from.f_82479_) * i / steps, (to.f_82480_ - from.f_82480_) * i / steps, (to.f_82481_ - from.f_82481_) * i / steps);
            if (level.m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).isSolid()) return false;
        }
        return true;
    }

    // ── ticking ──────────────────────────────────────────────────────────────
    /** LivingTickEvent first (cancel skips the tick), then the base tick, effects and item use, then aiStep. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (hurtTime > 0) hurtTime--;
        if (m_6117_()) useItemTicks++;
        // Effects only count down here, so regeneration never heals, unlike Minecraft.
        for (MobEffect e : List.copyOf(effects.keySet()))
            if (!effects.get(e).tick()) m_21195_(e);
        if (isDeadOrDying()) {
            if (++deathTime >= 20) m_146870_();
            return;
        }
        m_8107_();
    }

    public void m_8107_() {
        if (!level.f_46443_) serverAiStep();
        travel();
    }

    protected void serverAiStep() {}

    /**
     * Moves by the delta movement: solid blocks stop it sideways and hold it up; gravity and friction act on the motion.
     * Only a move puts the box back around the position.
     */
    protected void travel() {
        Vec3 d = m_20184_();
        double nx = m_20185_() + d.f_82479_, nz = m_20189_() + d.f_82481_, ny = m_20186_() + d.f_82480_;
        // Collision tests one block at the new position, not the whole box, and there is no water
        // or lava movement, unlike Minecraft.
        f_19862_ = solid(nx, m_20186_(), nz);
        if (f_19862_) {
            nx = m_20185_();
            nz = m_20189_();
        }
        boolean ground = d.f_82480_ <= 0 && solid(nx, ny - 1.0E-3, nz);
        if (ground) ny = Math.max(ny, Math.floor(ny - 1.0E-3) + 1);
        setOnGround(ground);
        if (nx != m_20185_() || ny != m_20186_() || nz != m_20189_()) m_6034_(nx, ny, nz);
        double dy = ground ? 0 : isNoGravity() ? d.f_82480_ : (d.f_82480_ - 0.08) * 0.98;
        // Minecraft keeps 0.91 times the block's slipperiness on the ground, about 0.546 on most
        // blocks, not 0.6.
        double friction = friction();
        m_20334_(d.f_82479_ * friction, dy, d.f_82481_ * friction);
        if (ground && f_19789_ > 0) f_19789_ = 0;
        else if (dy < 0) f_19789_ -= dy;
    }

    /** What of its sideways motion a mob keeps each tick: 0.6 on the ground, 0.91 in the air. */
    public double friction() { return m_20096_() ? 0.6 : 0.91; }

    private boolean solid(double x, double y, double z) { return level.m_8055_(BlockPos.m_274561_(x, y, z)).isSolid(); }

    /**
     * Only health is saved; Minecraft also saves effects, attributes and more.
     */
    @Override
    public void m_7380_(CompoundTag tag) { tag.m_128347_("Health", health); }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = (float) tag.m_128459_("Health");
    }
}
