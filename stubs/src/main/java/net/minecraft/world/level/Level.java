// Stand-in for Minecraft's Level: blocks by position, entities, time, difficulty, one biome, and what it sends to clients.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.BlockEvent;

public abstract class Level implements LevelAccessor {
    public static final int MIN_Y = -64, MAX_Y = 320;

    public record Particle(ParticleOptions type, double x, double y, double z, int count) {}
    public record Sound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {}
    public record EntityEvent(Entity entity, byte id) {}

    public final boolean f_46443_;
    private final ResourceKey<Biome> biome;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private Difficulty difficulty = Difficulty.NORMAL;
    private long dayTime = 1000;
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();

    protected Level(boolean clientSide, ResourceKey<Biome> biome) {
        this.f_46443_ = clientSide;
        this.biome = biome;
    }

    @Override public boolean m_5776_() { return f_46443_; }

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /**
     * Flags are ignored and the call always returns true: no neighbour updates, and no false
     * result for an unchanged block or a position outside the build height.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    /** Host: an entity places a block, as the game does it: the block is set, then EntityPlaceEvent (cancel takes it back). */
    public boolean placeBlock(Entity placer, BlockPos pos, BlockState state) {
        BlockState before = m_8055_(pos);
        m_7731_(pos, state, 3);
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(this, pos, state, placer))) return true;
        m_7731_(pos, before, 3);
        return false;
    }

    /** Host: fills the box between two corners with one block. */
    public void fill(BlockPos a, BlockPos b, BlockState state) {
        for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++)
            for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++)
                for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++)
                    m_7731_(new BlockPos(x, y, z), state, 3);
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /** No block at all above the position. */
    @Override public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < MAX_Y; y++)
            if (!m_46859_(new BlockPos(pos.m_123341_(), y, pos.m_123343_()))) return false;
        return true;
    }

    /** One above the highest block of the column, or the bottom of the world. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y - 1; y >= MIN_Y; y--)
            if (!m_46859_(new BlockPos(x, y, z))) return y + 1;
        return MIN_Y;
    }

    public Holder<Biome> m_204166_(BlockPos pos) { return biome::equals; }

    public void setDayTime(long time) { this.dayTime = time; }

    /**
     * Day here is the first half of each 24000-tick cycle, while the game reads how dark the sky
     * is, which rain and thunder also raise.
     */
    public boolean m_46461_() { return dayTime % 24000 < 12000; }

    public Difficulty m_46791_() { return difficulty; }

    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }

    /**
     * The position is ignored, and only the difficulty setting goes in.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty); }

    public DamageSources damageSources() { return damageSources; }

    /** Adds an entity unless a listener of EntityJoinLevelEvent cancels it. */
    public boolean m_7967_(Entity entity) { return add(entity, false); }

    /** Host: a saved entity comes back as its chunk loads (after a restart, say): it joins loaded from disk. */
    public boolean addFromDisk(Entity entity) { return add(entity, true); }

    private boolean add(Entity entity, boolean loadedFromDisk) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk))) return false;
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() { return List.copyOf(entities); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (!e.isRemoved() && type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public Player m_45930_(Entity from, double distance) {
        return entities.stream().filter(e -> e instanceof Player && e != from && e.m_6084_())
                .filter(e -> distance < 0 || e.m_20280_(from) < distance * distance)
                .min(Comparator.comparingDouble(e -> e.m_20280_(from))).map(e -> (Player) e).orElse(null);
    }

    /**
     * Only recorded in entityEvents, while the game sends it to clients tracking the entity.
     */
    public void m_7605_(Entity entity, byte id) { entityEvents.add(new EntityEvent(entity, id)); }

    /**
     * Recorded on either side with its velocity dropped, while the game's server level ignores
     * this call and only a client level draws it.
     */
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, 1));
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z, volume, pitch));
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** Host: one game tick, as the game ticks a level: time passes, each entity is checked for despawning and ticked. */
    public void tick() {
        dayTime++;
        for (Entity e : List.copyOf(entities)) {
            if (!e.isRemoved() && !f_46443_) e.m_6043_();
            if (!e.isRemoved()) e.m_8119_();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
