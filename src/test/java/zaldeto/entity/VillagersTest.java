/*
 * Drives three villager entities through ticks of ServerLevel and ClientLevel objects that record
 * sounds, entity events and particles, then asserts on those records. The helpers add entities at
 * height 0, count sounds or event ids, measure one tick of movement, and build a stone scene
 * around a Jianjian villager. ModLoader.load runs before any test because every test reads entity
 * types from ZaldeTo.
 */
package zaldeto.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.*;
import zaldeto.ZaldeTo;

class VillagersTest {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @BeforeAll static void load() { ModLoader.load(true); }

    static <T extends Entity> T add(ServerLevel l, EntityType<T> t, double x, double z) {
        T e = t.m_20615_(l);
        e.m_6034_(x, 0, z);
        l.m_7967_(e);
        return e;
    }

    /**
     * A boxed int such as 80 can only match entity event ids, since sounds are compared by
     * identity; the two counts are summed.
     */
    static long sent(ServerLevel l, Object what) {
        return l.sounds.stream().filter(s -> s.sound() == what).count() + l.entityEvents.stream().filter(e -> what.equals((int) e.id())).count();
    }

    /**
     * Takes the vector after one m_8119_ call minus the vector before it, so its length is the
     * distance moved in that tick.
     */
    static Vec3 step(Entity e) {
        Vec3 a = e.m_20182_();
        e.m_8119_();
        return e.m_20182_().m_82546_(a);
    }

    /**
     * The illusioner with health hp is added only when x is not 0, and the golem only when z is
     * not 0. For example, scene(10, 260, -40) puts the illusioner 10 along x and the golem 40
     * along negative z.
     */
    static JianjianVillager scene(double x, float hp, double z) {
        var l = new ServerLevel();
        l.fill(new BlockPos(-60, -1, -60), new BlockPos(60, -1, 60), Blocks.STONE.m_49966_());
        if (x != 0) add(l, ZaldeTo.CONTROLLED_ILLUSIONER.get(), x, 0).m_21153_(hp);
        if (z != 0) add(l, EntityType.IRON_GOLEM, 0, z);
        return add(l, ZaldeTo.JIANJIAN_VILLAGER.get(), 0, 0);
    }

    @Test // issue 7 job 1: curing controlled villagers
    void curing() {
        var l = new ServerLevel();
        var type = ZaldeTo.CONTROLLED_VILLAGER.get();
        var p = new ServerPlayer(l);
        // The first villager is handled by a creative player, so the other 59 use one shard each
        // and 64 - 59 = 5 remain.
        var shards = new ItemStack(Items.f_151049_, 64);
        p.m_21008_(HAND, shards);
        List<ControlledVillager> vs = new ArrayList<>(), cur = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            var v = add(l, type, i * 10, 0);
            v.m_146922_(i);
            v.m_5616_(i + 0.5F);
            v.f_19796_.setSeed(i * 0x9E3779B97F4A7C15L);
            p.setCreative(i == 0);
            p.interactOn(v, HAND);
            vs.add(v);
        }
        for (int t = 0; t < 30; t++) l.tick();
        var tag = new CompoundTag();
        for (var v : vs) {
            v.m_7380_(tag);
            if (tag.m_128471_("IsCuring")) cur.add(v);
        }
        assertTrue(shards.getCount() == 5 && sent(l, 80) == 60 && sent(l, SoundEvents.f_144048_) == 60 - cur.size());
        // Between 2 and 14 of the 60 villagers start curing, each with its own sound; the rest get
        // the other sound checked above.
        assertTrue(cur.size() > 1 && cur.size() < 15 && sent(l, SoundEvents.f_276532_) == cur.size());
        // Loads a curing villager's saved tag into a new villager at x -10, which must then finish
        // curing too, so the curing state has to survive saving.
        cur.get(0).m_7380_(tag);
        var d = add(l, type, -10, 0);
        d.m_7378_(tag);
        d.f_19796_.setSeed(1);
        cur.add(d);
        vs.add(d);
        for (int t = 0; t < 30; t++) l.tick();
        int rich = 0;
        for (var v : vs) {
            boolean cured = cur.contains(v);
            var c = l.m_45976_(CuredVillager.class, v.m_20191_());
            var e = l.m_6443_(ItemEntity.class, v.m_20191_().m_82400_(1), i -> i.m_32055_().m_41720_() == Items.f_42616_);
            // A curing villager is removed and replaced by exactly one cured villager, with at
            // most three items in its box; any other villager keeps neither.
            assertTrue(cured == v.isRemoved() && c.size() == (cured ? 1 : 0) && e.size() <= (cured ? 3 : 0));
            if (!cured) continue;
            if (!e.isEmpty()) rich++;
            assertTrue(v.m_20182_().m_82557_(c.get(0).m_20182_()) == 0 && v.m_146908_() == c.get(0).m_146908_() && v.m_6080_() == c.get(0).m_6080_());
        }
        // Some but not all cures dropped items, and event 81 and the last sound occur once per
        // cure.
        assertTrue(rich > 0 && rich < cur.size() && sent(l, 81) == cur.size() && sent(l, SoundEvents.f_144243_) == cur.size());
        p.m_21008_(HAND, new ItemStack(Items.f_42616_));
        assertTrue(p.interactOn(vs.get(0), HAND) == InteractionResult.PASS && sent(l, 80) == 60);
        var cl = new ClientLevel();
        var k = type.m_20615_(cl);
        // Particles accumulate in the list: event 80 adds 12, then event 81 adds 30 more, for 42.
        k.m_7822_((byte) 80);
        assertEquals(12, cl.particles.size());
        k.m_7822_((byte) 81);
        assertEquals(42, cl.particles.size());
    }

    @Test // issue 7 job 2: the cured villager
    void curedVillager() {
        var l = new ServerLevel();
        var type = ZaldeTo.CURED_VILLAGER.get();
        CuredVillager c = add(l, type, 0, 0), d = type.m_20615_(l);
        var p = new ServerPlayer(l);
        var shards = new ItemStack(Items.f_151049_, 2);
        p.m_21008_(HAND, shards);
        p.interactOn(c, HAND);
        assertTrue(c.getEffect(MobEffects.f_19605_).getDuration() == 60 && shards.getCount() == 1 && sent(l, 80) == 1);
        var cl = new ClientLevel();
        type.m_20615_(cl).m_7822_((byte) 80);
        assertEquals(15, cl.particles.size());
        assertInstanceOf(CuredVillager.class, c.m_142606_(l, c));
        var t = new CompoundTag();
        // IsCured false is loaded into d; saving c overwrites it with true, and saving d
        // afterwards writes false, which shows that d kept the loaded value.
        t.m_128379_("IsCured", false);
        d.m_7378_(t);
        c.m_7380_(t);
        assertTrue(t.m_128471_("IsCured"));
        d.m_7380_(t);
        assertFalse(t.m_128471_("IsCured"));
    }

    @Test // issue 7 job 3: the Jianjian villager
    void jianjian() {
        var l = new ServerLevel();
        l.fill(new BlockPos(-31, 4, -31), new BlockPos(31, 4, 31), Blocks.STONE.m_49966_());
        for (int x = -31; x <= 31; x++) // a checkerboard: odd columns one block higher
            for (int z = -31 + Math.floorMod(x, 2); z <= 31; z += 2) l.m_7731_(new BlockPos(x, 5, z), Blocks.STONE.m_49966_(), 3);
        var restarted = new ServerLevel();
        var portal = new ServerLevel();
        // Each illusioner joins l, then restarted from disk, then portal through a repeat m_7967_;
        // only the first join may produce Jianjian villagers.
        for (int i = 0; i < 100; i++) {
            var ill = ZaldeTo.CONTROLLED_ILLUSIONER.get().m_20615_(l);
            ill.m_217043_().setSeed(i * 0x9E3779B97F4A7C15L);
            l.m_7967_(ill);
            restarted.addFromDisk(ill);
            portal.m_7967_(ill);
        }
        var all = new AABB(-99, -99, -99, 99, 99, 99);
        assertEquals(List.of(), restarted.m_45976_(JianjianVillager.class, all));
        assertEquals(List.of(), portal.m_45976_(JianjianVillager.class, all));
        var js = l.m_45976_(JianjianVillager.class, all);
        assertTrue(js.size() > 20 && js.size() < 50);
        for (var j : js) {
            double d = Math.hypot(j.m_20185_(), j.m_20189_());
            int odd = Math.floorMod((int) Math.floor(j.m_20185_()) + (int) Math.floor(j.m_20189_()), 2);
            // Each villager lies 10 to 30 blocks from the origin and stands on top of its
            // checkerboard cell.
            assertTrue(d >= 10 && d <= 30 && j.m_20186_() == 5 + odd);
        }
        assertEquals(0.22, step(scene(0, 1, 0)).length(), 1e-9);
        // An illusioner with 260 health sends the villager 0.4 away from it. A golem 20 off
        // changes nothing, while one 40 off along negative z draws the villager that way. At 20
        // health the villager walks toward the illusioner.
        assertEquals("(-0.4, 0.0, 0.0)", step(scene(10, 260, 0)).toString());
        assertEquals("(-0.4, 0.0, 0.0)", step(scene(10, 260, -20)).toString());
        assertEquals("(0.0, 0.0, -0.4)", step(scene(10, 260, -40)).toString());
        assertEquals("(0.4, 0.0, 0.0)", step(scene(10, 20, 0)).toString());
        var j = scene(15, 260, 0);
        // The value -99 lets the first jump and the first dash pass their spacing checks: at t =
        // 1, 1 - (-99) = 100.
        int stop = 0, jump = -99, dash = -99, jumps = 0;
        for (int t = 1; t < 300 && (stop == 0 || t < stop + 100); t++) {
            Vec3 to = new Vec3(15, 0, 0).m_82546_(j.m_20182_()), s = step(j);
            if (stop == 0 && to.length() >= 35) stop = t;
            double h = Math.hypot(s.f_82479_, s.f_82481_), dot = s.f_82479_ * to.f_82479_ + s.f_82481_ * to.f_82481_;
            boolean moving = stop == 0 || t >= stop + 60;
            // Before stop, each step points away from (15, 0, 0). For the next 60 ticks, each step
            // is 0.22 long in any direction. After that, each step points toward it.
            assertTrue(moving ? (stop == 0 ? dot < 0 : dot > 0) : Math.abs(h - 0.22) < 1e-9);
            // An upward speed over 0.3 counts as a jump, allowed only while moving and at least 40
            // ticks apart; a horizontal step over 1 counts as a dash, at least 100 ticks apart.
            if (j.m_20184_().f_82480_ > 0.3) {
                assertTrue(moving && t - jump >= 40);
                jump = t;
                jumps++;
            }
            if (h > 1) {
                assertTrue(t - dash >= 100);
                dash = t;
            }
        }
        assertTrue(jumps > 1 && dash > 0 && stop > 0 && stop < 80);
    }
}
