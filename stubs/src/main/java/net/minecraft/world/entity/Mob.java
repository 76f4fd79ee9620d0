// Stand-in for Minecraft's Mob: goals, target, navigation and move control, despawning, interaction and melee attacks.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final MoveControl moveControl = new MoveControl(this);
    private final LookControl lookControl = new LookControl();
    private final PathNavigation navigation = new PathNavigation(this);
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private LivingEntity target;
    private boolean persistenceRequired;
    private int ambientSoundTime;

    /** Goals are registered when the mob is made on a server level. */
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {}

    public LivingEntity m_5448_() { return target; }

    public void m_6710_(LivingEntity target) { this.target = target; }

    public PathNavigation m_21573_() { return navigation; }

    public MoveControl m_21566_() { return moveControl; }

    public LookControl m_21563_() { return lookControl; }

    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }

    public void m_21530_() { persistenceRequired = true; }

    /** Whether nothing is in the way of spawning here: no liquid in the blocks its box takes up. */
    public boolean m_6914_(LevelAccessor level) {
        AABB b = m_20191_();
        for (int x = (int) Math.floor(b.minX); x < b.maxX; x++)
            for (int y = (int) Math.floor(b.minY); y < b.maxY; y++)
                for (int z = (int) Math.floor(b.minZ); z < b.maxZ; z++)
                    if (level.m_8055_(new BlockPos(x, y, z)).m_60819_().tag() != null) return false;
        return true;
    }

    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    /** Removed in peaceful if it is an enemy; else, unless persistent, when no player is within 128 blocks and it may go. */
    @Override
    public void m_6043_() {
        if (level.m_46791_() == Difficulty.PEACEFUL && this instanceof Enemy) {
            m_146870_();
            return;
        }
        if (persistenceRequired) return;
        Player nearest = level.m_45930_(this, -1.0);
        // Unlike the real Mob, an idle mob never despawns by chance beyond 32 blocks; only the
        // 128-block cut applies.
        if (nearest != null && m_20280_(nearest) > 128 * 128 && m_6785_(m_20280_(nearest))) m_146870_();
    }

    public boolean m_7327_(Entity target) {
        // Deals only the damage attribute; the real Mob also adds enchantment bonus and knockback,
        // applies Fire Aspect and records the hurt mob.
        return target.m_6469_(m_269291_().mobAttack(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) { return m_6071_(player, hand); }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public Object m_6518_(LevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, Object spawnData, CompoundTag tag) {
        return spawnData;
    }

    /** By day, under open sky, out of water. */
    protected boolean m_21527_() { return level.m_46461_() && level.m_45527_(m_20183_()) && !m_20069_(); }

    protected SoundEvent m_7515_() { return null; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            playSound(m_7515_());
        }
    }

    @Override
    protected void serverAiStep() {
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        moveControl.tick();
    }
}
