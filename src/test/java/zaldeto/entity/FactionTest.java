/*
 * Plays out faction rules in small server levels: each test places players, golems, villagers and
 * the mod's mobs, ticks the level, and checks targets, positions, health values, item damage, an
 * advancement and logged messages. The static block loads the mod once and adds an appender to the
 * mod logger that collects formatted messages in LOG, which ourIronGolem reads. add seeds each
 * entity's random source with 7 before adding it.
 */
package zaldeto.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.*;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.minecraftforge.fml.ModLoader;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;
import zaldeto.ZaldeTo;
import zaldeto.event.ZaldeToForgeEvents;

class FactionTest {
    static final List<String> LOG = new ArrayList<>();
    static {
        ModLoader.load(true);
        AbstractAppender a = new AbstractAppender("faction", null, null, true, Property.EMPTY_ARRAY) {
            public void append(LogEvent e) { LOG.add(e.getMessage().getFormattedMessage()); }
        };
        a.start();
        ((org.apache.logging.log4j.core.Logger) ZaldeTo.LOGGER).addAppender(a);
    }

    static ServerLevel level() {
        ServerLevel l = new ServerLevel();
        // The stone floor spans x and z from -30 to 30 at y -1, so entities added at y 0 inside
        // that square stand on it.
        l.fill(new BlockPos(-30, -1, -30), new BlockPos(30, -1, 30), Blocks.STONE.m_49966_());
        return l;
    }

    static <T extends Entity> T add(ServerLevel l, T e, double x, double z) {
        e.m_6034_(x, 0, z);
        e.f_19796_.setSeed(7);
        l.m_7967_(e);
        return e;
    }

    static <T extends Entity> T add(ServerLevel l, EntityType<T> t, double x, double z) { return add(l, t.m_20615_(l), x, z); }

    static ServerPlayer player(ServerLevel l, double x, boolean converter) {
        ServerPlayer p = add(l, new ServerPlayer(l), x, 0);
        if (converter) p.m_8061_(EquipmentSlot.HEAD, new ItemStack(ZaldeTo.FACTION_CONVERTER_ITEM.get()));
        return p;
    }

    static int ours(ServerLevel l) { return l.m_45976_(OurIronGolem.class, new AABB(-999, -99, -999, 999, 99, 999)).size(); }

    // Issue 5 job 1: the head items, and golems and villagers facing a converter wearer
    @Test
    void sides() {
        assertEquals(EquipmentSlot.HEAD, ((Equipable) ZaldeTo.FACTION_CONVERTER_ITEM.get()).m_40402_());
        assertEquals(EquipmentSlot.HEAD, ((Equipable) ZaldeTo.WHITE_PUMPKIN_ITEM.get()).m_40402_());
        ServerLevel l = level();
        ServerPlayer p = player(l, 4, false);
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(ZaldeTo.WHITE_PUMPKIN_ITEM.get()));
        // A converter held in the main hand, with the pumpkin on the head, does not count; only
        // the head slot does.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ZaldeTo.FACTION_CONVERTER_ITEM.get()));
        assertFalse(ZaldeToForgeEvents.isWearingFactionConverter(p));
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(ZaldeTo.FACTION_CONVERTER_ITEM.get()));
        assertTrue(ZaldeToForgeEvents.isWearingFactionConverter(p));

        Mob near = add(l, EntityType.VILLAGER, 0, 0), far = add(l, EntityType.VILLAGER, 20, 0);
        player(l, 22, false);
        IronGolem golem = add(l, EntityType.IRON_GOLEM, 0, 8);
        // Ticks at least 10 and at most 99 times, stopping after the tenth once the golem has a
        // target.
        for (int i = 0; i < 99 && (i < 10 || golem.m_5448_() == null); i++) l.tick();
        // The near villager, beside the wearer at x 4, must end below x -2, while the far one,
        // beside the player without a converter, stays at x 20.
        assertTrue(near.m_20185_() < -2);
        assertEquals(20, far.m_20185_(), 1e-9);
        assertSame(p, golem.m_5448_());

        ServerPlayer other = player(l, -10, false);
        // A target without the converter, set by hand, is gone after one tick.
        golem.m_6710_(other);
        l.tick();
        assertNull(golem.m_5448_());
    }

    // Issue 5 job 2: hits on a controlled illusioner wear the converter down
    @Test
    void durability() {
        ServerLevel l = level();
        ServerPlayer p = player(l, 1, true), bare = player(l, 2, false);
        ItemStack worn = p.m_6844_(EquipmentSlot.HEAD), held = new ItemStack(ZaldeTo.FACTION_CONVERTER_ITEM.get());
        bare.m_21008_(InteractionHand.MAIN_HAND, held);
        Entity ill = add(l, ZaldeTo.CONTROLLED_ILLUSIONER.get(), 0, 0), zombie = add(l, ZaldeTo.CONTROLLED_ZOMBIE.get(), 3, 0);
        var adv = l.getServer().m_129889_().m_136041_(new ResourceLocation("zaldeto:weak_faction"));
        // Hitting the zombie while wearing, or the illusioner while only holding the item, leaves
        // both stacks at 0.
        p.attack(zombie);
        bare.attack(ill);
        assertEquals(List.of(0, 0), List.of(worn.m_41773_(), held.m_41773_()));
        Runnable hit = () -> {
            // Clearing invulnerableTime lets each call land as a new hit instead of being absorbed
            // by the previous one.
            ill.invulnerableTime = 0;
            p.attack(ill);
        };
        for (int i = 1; i <= 5; i++) hit.run();
        // Five hits give 15, so each adds 3. The sixth brings it to 18, at which point the head
        // slot is found empty and the advancement is done.
        assertEquals(15, worn.m_41773_());
        assertSame(worn, p.m_6844_(EquipmentSlot.HEAD));
        assertFalse(p.m_8960_().isDone(adv));
        hit.run();
        assertEquals(18, worn.m_41773_());
        assertTrue(p.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertTrue(p.m_8960_().isDone(adv));
        // After m_41721_(19) and re-equipping, a single further hit must leave m_41773_ at 20.
        worn.m_41721_(19);
        p.m_8061_(EquipmentSlot.HEAD, worn);
        hit.run();
        assertEquals(20, worn.m_41773_());
    }

    // Issue 5 job 3: a vanilla golem hitting a player without the converter is thrown back
    @Test
    void golemRetaliation() {
        ServerLevel l = level();
        ServerPlayer p = player(l, 0, false), p2 = player(l, 0, false), wearer = player(l, 0, true);
        IronGolem golem = add(l, EntityType.IRON_GOLEM, 0, 2);
        p.attack(golem);
        // Ticks until the golem's m_21223_ falls to 85 or below, at most 5 times; p must still
        // read 20 and the golem exactly 85.
        for (int i = 0; i < 5 && golem.m_21223_() > 85; i++) l.tick();
        assertEquals(20, p.m_21223_());
        assertEquals(85, golem.m_21223_());
        assertTrue(golem.f_19864_);
        for (int i = 0; i < 3; i++) l.tick();
        // Three more ticks must carry the golem from z 2 past z 5, away from p.
        assertTrue(golem.m_20189_() > 5, "thrown away from the player: z = " + golem.m_20189_());
        // A hit from OurIronGolem on p2 and a hit from a vanilla golem on the converter wearer
        // both land, leaving each at 5.
        add(l, ZaldeTo.OUR_IRON_GOLEM.get(), 0, 2).m_7327_(p2);
        golem.m_7327_(wearer);
        assertEquals(List.of(5f, 5f), List.of(p2.m_21223_(), wearer.m_21223_()));
    }

    // Issue 5 job 4: OurIronGolem comes with vanilla golems in its biomes, picks its targets and stays
    @Test
    void ourIronGolem() {
        // Puts one vanilla golem on a floorless level in each biome, passing 30 and 10 to m_7678_.
        // Plains yields no OurIronGolem and the other two yield one each.
        for (var b : List.of(Biomes.f_48203_, Biomes.f_186761_, Biomes.PLAINS)) {
            ServerLevel l = new ServerLevel(b);
            IronGolem g = EntityType.IRON_GOLEM.m_20615_(l);
            g.m_7678_(5, 0, 7, 30, 10);
            l.m_7967_(g);
            assertEquals(b == Biomes.PLAINS ? 0 : 1, ours(l));
            if (b != Biomes.f_48203_) continue;
            ServerLevel restarted = new ServerLevel(b);
            // A golem loaded from disk into a fresh level brings no OurIronGolem with it.
            restarted.addFromDisk(g);
            assertEquals(0, ours(restarted));
            OurIronGolem o = l.m_45976_(OurIronGolem.class, g.m_20191_()).get(0);
            assertEquals(List.of(5.0, 0.0, 7.0, 30f, 10f), List.of(o.m_20185_(), o.m_20186_(), o.m_20189_(), o.m_146908_(), o.m_146909_()));
            assertTrue(LOG.contains("PAMA: spawned OurIronGolem at " + o.m_20183_()));
            // A second golem at x 35 adds none, and a third at x 50 adds one more.
            add(l, EntityType.IRON_GOLEM, 35, 7);
            assertEquals(1, ours(l));
            add(l, EntityType.IRON_GOLEM, 50, 7);
            assertEquals(2, ours(l));
        }

        for (int k = 0; k < 4; k++) {
            ServerLevel l = level();
            OurIronGolem g = add(l, ZaldeTo.OUR_IRON_GOLEM.get(), 0, 0);
            // The candidates are 0 a vanilla zombie, 1 a controlled creeper, 2 a plain Creeper
            // built with the controlled creeper's type, and 3 a villager. Only 0 and 1 become the
            // golem's target within 60 ticks.
            Mob m = add(l, k == 0 ? EntityType.ZOMBIE.m_20615_(l) : k == 1 ? ZaldeTo.CONTROLLED_CREEPER.get().m_20615_(l)
                    : k == 2 ? new Creeper(ZaldeTo.CONTROLLED_CREEPER.get(), l) : EntityType.VILLAGER.m_20615_(l), 4, 0);
            for (int i = 0; i < 60 && g.m_5448_() == null; i++) l.tick();
            assertEquals(k < 2, g.m_5448_() == m, "candidate " + k);
        }

        ServerLevel l = level();
        OurIronGolem g = add(l, ZaldeTo.OUR_IRON_GOLEM.get(), 0, 0);
        Mob z = add(l, EntityType.ZOMBIE, 0, 20);
        ServerPlayer far = player(l, 200, false), wearer = player(l, 300, true);
        // A non-wearer at x 200 is refused as a target, while a wearer at x 300 is kept.
        g.m_6710_(far);
        assertNull(g.m_5448_());
        g.m_6710_(wearer);
        assertSame(wearer, g.m_5448_());
        l.tick();
        // One tick removes the zombie at z 20 while the golem stays.
        assertTrue(z.isRemoved());
        assertFalse(g.isRemoved());
        assertEquals(new ResourceLocation("minecraft:entities/iron_golem"), g.m_7582_());
    }
}
