/*
 * Checks the forge event handlers on seven controlled mob types and a few others, inside
 * ServerLevel objects with a 33 by 33 stone floor at y -1. The helpers add mobs and players, put
 * the faction converter on a player's head or clear it, and tick a level until a condition holds
 * or a limit passes. Goal class names are shortened so that whole goal lists compare as one
 * string. The tests cover goals on joining, targeting and allies, attacks, upkeep, saving and
 * drops, and the phantom.
 */
package zaldeto.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import zaldeto.ZaldeTo;
import zaldeto.entity.*;

class ControlledMobsTest {
    static { ModLoader.load(true); }

    static List<EntityType<? extends Mob>> seven() {
        return List.of(ZaldeTo.CONTROLLED_ZOMBIE.get(), ZaldeTo.CONTROLLED_SKELETON.get(), ZaldeTo.CONTROLLED_VILLAGER.get(),
                ZaldeTo.CONTROLLED_CREEPER.get(), ZaldeTo.CONTROLLED_PILLAGER.get(), ZaldeTo.CONTROLLED_PHANTOM.get(),
                ZaldeTo.CONTROLLED_SNOW_GOLEM.get());
    }

    static ServerLevel world() {
        ServerLevel l = new ServerLevel();
        l.fill(new BlockPos(-16, -1, -16), new BlockPos(16, -1, 16), Blocks.STONE.m_49966_());
        return l;
    }

    static <T extends Entity> T add(Level l, EntityType<T> t, double x, double z) {
        T e = t.m_20615_(l);
        e.m_6034_(x, 0, z);
        l.m_7967_(e);
        return e;
    }

    static ServerPlayer player(ServerLevel l, double x, double z) {
        ServerPlayer p = new ServerPlayer(l);
        p.m_6034_(x, 0, z);
        l.m_7967_(p);
        return p;
    }

    /**
     * Wearing the converter on the head is what the targeting test expects controlled mobs to
     * spare.
     */
    static void converter(ServerPlayer p, boolean on) {
        p.m_8061_(EquipmentSlot.HEAD, on ? new ItemStack(ZaldeTo.FACTION_CONVERTER_ITEM.get()) : ItemStack.f_41583_);
    }

    /**
     * Ticks at most max times, stopping early once c holds, and returns c's final value, so false
     * means the limit ran out.
     */
    static boolean until(Level l, int max, BooleanSupplier c) {
        for (int i = 0; i < max && !c.getAsBoolean(); i++) l.tick();
        return c.getAsBoolean();
    }

    static String goals(Mob m) { return names(m.f_21345_) + "|" + names(m.f_21346_); }

    static String names(GoalSelector s) {
        // Removes each lowercase letter and a trailing Goal, so MeleeAttackGoal becomes MA and
        // NearestAttackableTargetGoal becomes NAT; goals() joins the two selectors with a bar.
        return s.getGoals().stream().map(g -> g.getClass().getSimpleName().replaceAll("[a-z]|Goal$", "")).collect(Collectors.joining(" "));
    }

    @Test // job 1: joining a server level gives each controlled mob the goals of ZaldeToForgeEvents, a client level none
    void joiningGivesGoals() {
        // The entries follow the order of seven(); the phantom has nothing before the bar, and a
        // client level yields only a bar for every type.
        List<String> expected = List.of("F MA WARS LAP RLA|HBT NAT NAT", "F RBA WARS LAP RLA|HBT NAT NAT", "F MA WARS LAP RLA|HBT NAT NAT",
                "S F MA WARS LAP RLA|HBT NAT NAT", "F RCA RS LAP LAP|HBT NAT NAT NAT", "|NAT NAT", "RA WARS LAP RLA PWP|NAT NAT");
        for (int i = 0; i < 7; i++) {
            assertEquals(expected.get(i), goals(add(world(), seven().get(i), 0, 0)), seven().get(i).toString());
            assertEquals("|", goals(add(new ClientLevel(), seven().get(i), 0, 0)));
        }
        ServerLevel l = world();
        // A golem built through its constructor rather than its type must get the same goals on
        // joining.
        ControlledSnowGolem g = new ControlledSnowGolem(l);
        l.m_7967_(g);
        assertEquals(expected.get(6), goals(g));
    }

    @Test // job 2: targeting players and plain mobs, sparing controlled mobs and converter wearers; allies
    void targeting() {
        ServerLevel l = world();
        l.setDayTime(14000);
        ControlledZombie z = add(l, ZaldeTo.CONTROLLED_ZOMBIE.get(), 0, 0);
        z.f_19796_.setSeed(4);
        ControlledSkeleton s = add(l, ZaldeTo.CONTROLLED_SKELETON.get(), 5, 0);
        ServerPlayer p = player(l, 0, 6);
        converter(p, true);
        // Even after being hit by the skeleton while the player wears the converter, the zombie
        // must pick no target for 100 ticks.
        z.m_6469_(z.m_269291_().mobAttack(s), 1);
        assertFalse(until(l, 100, () -> z.m_5448_() != null));
        converter(p, false);
        assertTrue(until(l, 200, () -> z.m_5448_() == p));
        // Putting the converter back clears the target within one tick.
        converter(p, true);
        l.tick();
        assertNull(z.m_5448_());
        Mob plain = add(l, EntityType.ZOMBIE, -5, 0);
        assertTrue(until(l, 200, () -> z.m_5448_() == plain));
        converter(p, false);
        // Without the converter, a hit from the player retargets the zombie to that player on the
        // next tick.
        p.attack(z);
        l.tick();
        assertSame(p, z.m_5448_());
        // Created but not joined, each type treats both controlled mobs as allies and neither the
        // plain zombie nor the player.
        for (EntityType<? extends Mob> t : List.of(ZaldeTo.CONTROLLED_PILLAGER.get(), ZaldeTo.CONTROLLED_SNOW_GOLEM.get(),
                ZaldeTo.CONTROLLED_ILLUSIONER_CLONE.get(), ZaldeTo.CONTROLLED_ILLUSIONER.get())) {
            Mob m = t.m_20615_(l);
            assertTrue(m.m_7307_(z) && m.m_7307_(s), t.toString());
            assertFalse(m.m_7307_(plain) || m.m_7307_(p), t.toString());
        }
    }

    @Test // job 3: melee, arrows, knock-back snowballs, raiders turning on a controlled pillager
    void attacks() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 1.2, 0);
        add(l, ZaldeTo.CONTROLLED_ZOMBIE.get(), 0, 0);
        assertTrue(until(l, 200, () -> p.m_21223_() < 20));
        // The first hit, from 1.2 blocks away, deals 20 - 14.5 = 5.5.
        assertEquals(14.5F, p.m_21223_());

        ServerLevel l2 = world();
        ServerPlayer q = player(l2, 8, 0);
        ControlledSkeleton s = add(l2, ZaldeTo.CONTROLLED_SKELETON.get(), 0, 0);
        assertTrue(until(l2, 300, () -> l2.getEntities().stream().anyMatch(e -> e instanceof Arrow a && a.m_20185_() > 2)));
        assertTrue(until(l2, 300, () -> q.m_21223_() < 20));
        assertSame(s, q.m_21188_());

        ServerLevel l3 = world();
        ServerPlayer r = player(l3, 4, 0);
        add(l3, ZaldeTo.CONTROLLED_SNOW_GOLEM.get(), 0, 0);
        assertTrue(until(l3, 600, () -> r.m_21223_() < 20));
        // One snowball deals 1 damage, an upward push of 0.15, and a horizontal push of 0.4 along
        // positive x, away from the golem at the origin.
        assertEquals(19F, r.m_21223_());
        assertEquals(0.15, r.m_20184_().f_82480_, 1e-9);
        assertEquals(0.4, Math.hypot(r.m_20184_().f_82479_, r.m_20184_().f_82481_), 1e-6);
        assertTrue(r.m_20184_().f_82479_ > 0);

        ServerLevel l4 = world();
        ControlledPillager cp = add(l4, ZaldeTo.CONTROLLED_PILLAGER.get(), 0, 0);
        Mob raider = add(l4, EntityType.PILLAGER, 6, 0);
        // A plain pillager 6 blocks away comes to target the controlled one.
        assertTrue(until(l4, 400, () -> raider.m_5448_() == cp));
    }

    @Test // job 4: summon lifetime, unstuck on joining, water harm, no burning by day
    void upkeep() {
        ServerLevel l = world();
        // The zombie joins inside solid stone reaching y 3. On joining, it is moved to the block
        // centre (0.5, 0.5) and up to y 4 or 5 with two free blocks, and its f_19789_ is reset.
        l.fill(new BlockPos(-2, 0, -2), new BlockPos(2, 3, 2), Blocks.STONE.m_49966_());
        ControlledZombie z = ZaldeTo.CONTROLLED_ZOMBIE.get().m_20615_(l);
        z.getPersistentData().m_128405_("PamaSummonLifetime", 5);
        z.m_6034_(0.3, 1, 0.7);
        z.f_19789_ = 9;
        l.m_7967_(z);
        assertEquals(List.of(0.5, 0.5), List.of(z.m_20185_(), z.m_20189_()));
        assertTrue(z.m_20186_() >= 4 && z.m_20186_() <= 5 && l.m_46859_(z.m_20183_()) && l.m_46859_(z.m_20183_().m_7494_()));
        assertEquals(0, z.f_19789_);
        ControlledZombie saved = ZaldeTo.CONTROLLED_ZOMBIE.get().m_20615_(l);
        saved.getPersistentData().m_128405_("PamaSummonLifetime", 50);
        saved.m_6034_(0.3, 1, 0.7);
        // Loading from disk leaves the position unchanged, even inside the stone.
        l.addFromDisk(saved);
        assertEquals(List.of(0.3, 1.0, 0.7), List.of(saved.m_20185_(), saved.m_20186_(), saved.m_20189_()));
        // A lifetime of 5 keeps the zombie through four ticks and removes it on the fifth, with 15
        // particles and a sound.
        for (int i = 0; i < 4; i++) l.tick();
        assertTrue(l.getEntities().contains(z));
        l.tick();
        assertFalse(l.getEntities().contains(z));
        assertTrue(l.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123759_ && p.count() == 15));
        assertTrue(l.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12052_));

        for (EntityType<? extends Mob> t : List.of(ZaldeTo.CONTROLLED_PILLAGER.get(), ZaldeTo.CONTROLLED_SNOW_GOLEM.get(),
                ZaldeTo.CONTROLLED_ILLUSIONER.get())) {
            ServerLevel one = world();
            // This is a 3 by 61 by 3 water column; after 40 ticks only the pillager has lost
            // health, exactly 2.
            one.fill(new BlockPos(-1, 0, -1), new BlockPos(1, 60, 1), Blocks.WATER.m_49966_());
            Mob m = add(one, t, 0, 0);
            float h = m.m_21223_();
            for (int i = 0; i < 40; i++) one.tick();
            assertEquals(t == ZaldeTo.CONTROLLED_PILLAGER.get() ? h - 2 : h, m.m_21223_(), t.toString());
        }

        ServerLevel sun = world();
        Mob sk = add(sun, ZaldeTo.CONTROLLED_SKELETON.get(), 0, 0), zo = add(sun, ZaldeTo.CONTROLLED_ZOMBIE.get(), 3, 0);
        for (int i = 0; i < 100; i++) sun.tick();
        assertEquals(24F, sk.m_21223_());
        assertEquals(30F, zo.m_21223_());
        assertFalse(zo.isOnFire());
    }

    @Test // job 5: saving and drops
    void savingAndDrops() {
        ServerLevel l = world();
        for (EntityType<? extends Mob> t : seven()) {
            PamaControlled a = (PamaControlled) t.m_20615_(l), b = (PamaControlled) t.m_20615_(l);
            // A mob saved with control turned off still writes HasDevice true; loading a tag with
            // HasDevice false leaves neither control nor a device.
            a.setControlled(false);
            CompoundTag tag = new CompoundTag();
            ((Mob) a).m_7380_(tag);
            assertTrue(tag.m_128471_("HasDevice"), t.toString());
            tag.m_128379_("HasDevice", false);
            ((Mob) b).m_7378_(tag);
            assertFalse(b.isControlled() || b.hasDevice(), t.toString());
        }
        ServerPlayer p = player(l, 0, 0);
        // The first five types, killed by a player, leave no item entities in the level.
        for (EntityType<? extends Mob> t : seven().subList(0, 5)) {
            Mob m = add(l, t, 2, 0);
            m.m_6469_(m.m_269291_().playerAttack(p), 1000);
            assertTrue(m.isDeadOrDying());
        }
        assertTrue(l.getEntities().stream().noneMatch(e -> e instanceof ItemEntity));
        java.util.Random seeds = new java.util.Random(42);
        // Each round adds 100 golems seeded from Random(42). The count covers the whole level, and
        // the first round's m_269425_ kills add none. So the second count covers only the 100
        // player kills and must be between 6 and 39.
        for (int k = 0; k < 2; k++) {
            for (int i = 0; i < 100; i++) {
                Mob g = add(l, ZaldeTo.CONTROLLED_SNOW_GOLEM.get(), 2, 0);
                g.f_19796_.setSeed(seeds.nextLong());
                g.m_6469_(k == 0 ? g.m_269291_().m_269425_() : g.m_269291_().playerAttack(p), 1000);
            }
            long drops = l.getEntities().stream().filter(e -> e instanceof ItemEntity d && d.m_32055_().m_41720_() == Items.f_42452_).count();
            assertTrue(k == 0 ? drops == 0 : drops > 5 && drops < 40, "" + drops);
        }
    }

    @Test // job 6: phantom sounds, no sun burning, raised box
    void phantom() {
        ServerLevel l = world();
        ControlledPhantom ph = add(l, ZaldeTo.CONTROLLED_PHANTOM.get(), 0, 0);
        ph.m_6034_(0, 5, 0);
        // Ticks at y 5, up to 2000 times, until an ambient sound is recorded.
        assertTrue(until(l, 2000, () -> l.sounds.stream().anyMatch(s -> s.sound() == ZaldeTo.PHANTOM_AMBIENT.get())));
        assertFalse(ph.isOnFire());
        assertEquals(ph.m_20186_() + 1.3, ph.m_20191_().minY, 1e-9);
        ph.m_6469_(ph.m_269291_().m_269425_(), 1);
        ph.m_6469_(ph.m_269291_().m_269425_(), 1000);
        // Two hits, of 1 and then 1000, give a hurt sound and then a death sound, in that order.
        assertEquals(List.of(ZaldeTo.PHANTOM_HURT.get(), ZaldeTo.PHANTOM_DEATH.get()),
                l.sounds.stream().map(s -> s.sound()).filter(s -> s != ZaldeTo.PHANTOM_AMBIENT.get()).toList());
    }
}
