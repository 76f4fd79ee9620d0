/*
 * Checks the mod's spawn handling through NaturalSpawner.spawnNaturally and SpawnPlacements. A
 * lowest-priority listener appends each PositionCheck's final result to RESULTS, which the tests
 * clear before counting. Each spawn attempt uses a RandomSource seeded by its x, so runs repeat.
 * The tests cover denial by difficulty, illusioner spacing, phantom lifting, placement rules and
 * spawn eggs.
 */
package zaldeto.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import zaldeto.entity.*;

import static zaldeto.ZaldeTo.*;

class SpawningTest {
    static final List<Event.Result> RESULTS = new ArrayList<>();
    static {
        ModLoader.load(true);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, MobSpawnEvent.PositionCheck.class, e -> RESULTS.add(e.getResult()));
    }

    static Mob spawn(ServerLevel l, EntityType<?> t, int x, int y) { return NaturalSpawner.spawnNaturally(l, t, new BlockPos(x, y, 0), RandomSource.create(x)); }

    // Issue 9 job 1: controlled mobs are denied by chance at the difficulty, else left to their own rules; one illusioner per 512 box
    @Test
    void positionCheck() {
        for (Difficulty d : Difficulty.values()) {
            ServerLevel l = new ServerLevel();
            l.setDifficulty(d);
            RESULTS.clear();
            int n = 0;
            for (int i = 0; i < 400; i++) if (spawn(l, CONTROLLED_ZOMBIE.get(), i, 0) != null) n++;
            // Spawned attempts match DEFAULT results and failed ones match DENY, so each attempt
            // leaves exactly one result.
            assertEquals(n, Collections.frequency(RESULTS, Event.Result.DEFAULT));
            assertEquals(400 - n, Collections.frequency(RESULTS, Event.Result.DENY));
            // The expected spawns follow the difficulty order PEACEFUL, EASY, NORMAL, HARD: 0,
            // 200, 300 and 400 of 400. The values 0 and 400 must be exact and the others within
            // 60, so EASY allows 140 to 260.
            int want = new int[] {0, 200, 300, 400}[d.ordinal()];
            assertTrue(Math.abs(n - want) <= (want % 400 == 0 ? 0 : 60), d + " " + n);
            RESULTS.clear();
            // A plain zombie is left with DEFAULT at every difficulty.
            assertNotNull(spawn(l, EntityType.ZOMBIE, -5, 0));
            assertEquals(List.of(Event.Result.DEFAULT), RESULTS);
        }
        ServerLevel l = new ServerLevel();
        l.setDifficulty(Difficulty.HARD);
        // Water one block above the spawn position blocks a controlled zombie there.
        l.m_7731_(new BlockPos(-9, 1, 0), Blocks.WATER.m_49966_(), 3);
        assertNull(spawn(l, CONTROLLED_ZOMBIE.get(), -9, 0));
        // After an illusioner spawns at x 0, one at 250 is refused while one at 300 spawns.
        assertNotNull(spawn(l, CONTROLLED_ILLUSIONER.get(), 0, 0));
        assertNull(spawn(l, CONTROLLED_ILLUSIONER.get(), 250, 0));
        assertNotNull(spawn(l, CONTROLLED_ILLUSIONER.get(), 300, 0));
    }

    // Issue 9 job 2: both FinalizeSpawn handlers lift a controlled phantom, other mobs stay put
    @Test
    void finalizeSpawn() {
        ServerLevel l = new ServerLevel();
        l.setDifficulty(Difficulty.HARD);
        boolean both = false;
        for (int i = 0; i < 30; i++) {
            Mob p = spawn(l, CONTROLLED_PHANTOM.get(), i * 20, 64);
            // Each phantom must rise 6 to 32 above 64 and stay centred on its x; at least one rise
            // above 16 shows that both handlers added height.
            double up = p.m_20186_() - 64;
            assertTrue(up >= 6 && up <= 32, "" + up);
            assertEquals(i * 20 + 0.5, p.m_20185_());
            both |= up > 16;
        }
        assertTrue(both);
        assertEquals(64, spawn(l, CONTROLLED_ZOMBIE.get(), 3, 64).m_20186_());
    }

    // Issue 9 job 3: placement rules keep our mobs out of water and the illusioner under open sky
    @Test
    void placement() {
        ServerLevel l = new ServerLevel();
        BlockPos dry = new BlockPos(0, 0, 0), wet = new BlockPos(5, 0, 0), roofed = new BlockPos(9, 0, 0);
        l.m_7731_(wet, Blocks.WATER.m_49966_(), 3);
        // This puts stone three blocks above roofed; wet holds water and dry holds nothing.
        l.m_7731_(roofed.m_7494_().m_7494_().m_7494_(), Blocks.STONE.m_49966_(), 3);
        for (var t : List.of(CONTROLLED_ZOMBIE, CONTROLLED_SKELETON, CONTROLLED_VILLAGER, CONTROLLED_CREEPER, CONTROLLED_ILLUSIONER)) {
            RandomSource r = RandomSource.create(1);
            assertTrue(SpawnPlacements.checkSpawnRules(t.get(), l, MobSpawnType.NATURAL, dry, r), t.getId() + "");
            assertFalse(SpawnPlacements.checkSpawnRules(t.get(), l, MobSpawnType.NATURAL, wet, r), t.getId() + "");
            // Only the illusioner is refused under the roof.
            assertEquals(t != CONTROLLED_ILLUSIONER, SpawnPlacements.checkSpawnRules(t.get(), l, MobSpawnType.NATURAL, roofed, r), t.getId() + "");
        }
    }

    // Issue 9 job 4: each spawn egg holds its type, which makes its mob
    @Test
    void spawnEggs() {
        Map<Supplier<? extends Item>, Class<?>> eggs = Map.ofEntries(Map.entry(EGG_ZOMBIE, ControlledZombie.class),
                Map.entry(EGG_SKELETON, ControlledSkeleton.class), Map.entry(EGG_VILLAGER, ControlledVillager.class),
                Map.entry(EGG_CURED, CuredVillager.class), Map.entry(EGG_OUR_GOLEM, OurIronGolem.class),
                Map.entry(EGG_SNOW_GOLEM, ControlledSnowGolem.class), Map.entry(EGG_CREEPER, ControlledCreeper.class),
                Map.entry(EGG_PHANTOM, ControlledPhantom.class), Map.entry(EGG_PILLAGER, ControlledPillager.class),
                Map.entry(EGG_ILLUSIONER, ControlledIllusioner.class), Map.entry(EGG_JIANJIAN_VILLAGER, JianjianVillager.class));
        ServerLevel l = new ServerLevel();
        // Each egg's type must create exactly class c rather than a subclass, report the same type
        // and belong to l.
        eggs.forEach((egg, c) -> {
            EntityType<?> t = ((ForgeSpawnEggItem) egg.get()).getType();
            Entity e = t.m_20615_(l);
            assertSame(c, e.getClass());
            assertSame(t, e.getType());
            assertSame(l, e.m_9236_());
        });
    }
}
