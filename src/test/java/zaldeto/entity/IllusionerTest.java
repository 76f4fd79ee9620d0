/*
 * Drives the controlled illusioner and its clones through stone-floored server levels and checks
 * the boss bar, phases, fleeing, spells, targeting, combat timing, death and clone rules. Helpers
 * place entities at z 0.5, seed the boss's random source with 1, and tick the level a fixed number
 * of times or until a condition holds. all lists entities of a class, parts counts recorded
 * particles of a type, and life reads PamaSummonLifetime from persistent data. Many assertions
 * depend on exact tick counts, so the order of setup calls and ticks matters.
 */
package zaldeto.entity;

import static net.minecraft.world.BossEvent.BossBarColor.*;
import static org.junit.jupiter.api.Assertions.*;
import static zaldeto.entity.ControlledIllusioner.Phase.*;

import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import zaldeto.ZaldeTo;

class IllusionerTest {
    static { ModLoader.load(true); }
    ServerLevel lv;
    { world(); }

    void world() {
        lv = new ServerLevel();
        lv.fill(new BlockPos(-40, -1, -40), new BlockPos(40, -1, 40), Blocks.STONE.m_49966_());
    }
    <T extends Entity> T add(T e, double x) { e.m_6034_(x, 0, 0.5); lv.m_7967_(e); return e; }
    ControlledIllusioner boss(double x) {
        var b = ZaldeTo.CONTROLLED_ILLUSIONER.get().m_20615_(lv);
        b.f_19796_.setSeed(1);
        return add(b, x);
    }
    ServerPlayer player(double x) { return add(new ServerPlayer(lv), x); }
    void tick(int n) { for (int i = 0; i < n; i++) lv.tick(); }
    /**
     * Checks the condition before each tick and calls m_21153_(20) on p before ticking; it fails
     * if 900 ticks pass without the condition holding.
     */
    void until(BooleanSupplier done, LivingEntity p) {
        for (int i = 0; i < 900 && !done.getAsBoolean(); i++) { p.m_21153_(20); lv.tick(); }
        assertTrue(done.getAsBoolean());
    }
    <T> List<T> all(Class<T> c) { return lv.getEntities().stream().filter(c::isInstance).map(c::cast).toList(); }
    long parts(ParticleOptions t) { return lv.particles.stream().filter(p -> p.type() == t).count(); }
    void vec(double x, double y, double z, Vec3 v) { assertEquals(List.of(x, y, z), List.of(v.f_82479_, v.f_82480_, v.f_82481_)); }
    int life(Entity e) { return e.getPersistentData().m_128451_("PamaSummonLifetime"); }

    @Test // job 1: the bar is shown to players who see the boss (death: see death()) and follows its health and phase
    void bossBar() {
        var b = boss(0);
        var p = player(3);
        tick(1);
        var bar = p.bossBars.iterator().next();
        assertEquals(RED, bar.getColor());
        // Progress is 104 / 260 = 0.4 with a purple bar; 13 gives 13 / 260 = 0.05 with a white
        // one.
        b.m_21153_(104);
        tick(1);
        assertEquals(PURPLE, bar.getColor());
        assertEquals(0.4, bar.getProgress(), 1e-4);
        b.m_21153_(13);
        tick(1);
        assertEquals(WHITE, bar.getColor());
        p.m_6034_(300, 0, 0);
        tick(1);
        assertTrue(p.bossBars.isEmpty());
    }

    @Test // job 2: phase two and fleeing come once; fleeing drops the target and summons on a timer; state is saved
    void phases() {
        var b = boss(0);
        var p = player(4);
        tick(20);
        assertSame(p, b.m_5448_());
        b.m_21153_(120);
        tick(1);
        assertEquals(PHASE_TWO, b.getPhase());
        assertEquals(List.of(0.6, 10.0, 5.0), Stream.of(Attributes.f_22279_, Attributes.f_22284_, Attributes.f_22285_).map(b::getAttributeValue).toList());
        assertEquals(120, parts(ParticleTypes.f_175821_));
        // Raising the value and dropping back to 120 adds no particles, so the phase-two burst of
        // 120 happens once.
        b.m_21153_(200);
        tick(1);
        b.m_21153_(120);
        tick(1);
        assertEquals(120, parts(ParticleTypes.f_175821_));
        // At 15 the boss flees within two ticks. One attribute drops to 0.4, the target is cleared
        // and the main hand is empty.
        b.m_21153_(15);
        tick(2);
        assertEquals(FLEEING, b.getPhase());
        assertEquals(0.4, b.getAttributeValue(Attributes.f_22279_));
        assertNull(b.m_5448_());
        assertTrue(b.m_21205_().m_41619_());
        // The first summon appears on the 39th tick after that: a snow golem with lifetime 200, a
        // pillager with 300 and two clones.
        tick(38);
        assertTrue(all(ControlledSnowGolem.class).isEmpty());
        tick(1);
        assertEquals(List.of(200), all(ControlledSnowGolem.class).stream().map(this::life).toList());
        assertEquals(List.of(300), all(ControlledPillager.class).stream().map(this::life).toList());
        var clones = all(ControlledIllusionerClone.class);
        assertEquals(2, clones.size());
        // The clones are still present 95 ticks after the summon and gone by 100, when a second
        // snow golem has also appeared.
        tick(95);
        assertTrue(clones.stream().noneMatch(Entity::isRemoved));
        tick(5);
        assertTrue(clones.stream().allMatch(Entity::isRemoved));
        assertEquals(2, all(ControlledSnowGolem.class).size());
        var t = new CompoundTag();
        var t2 = new CompoundTag();
        // Saves b, loads the tag into a new boss and saves it again; the four integer keys and
        // FleeDirX must survive the round trip.
        b.m_7380_(t);
        var c = ZaldeTo.CONTROLLED_ILLUSIONER.get().m_20615_(lv);
        c.m_7378_(t);
        c.m_7380_(t2);
        for (String k : "Phase SummonCooldown PotionCooldown MirrorCooldown".split(" "))
            assertEquals(t.m_128451_(k), t2.m_128451_(k), k);
        assertEquals(t.m_128459_("FleeDirX"), t2.m_128459_("FleeDirX"));
        add(c, 0);
        tick(1);
        assertEquals(FLEEING, c.getPhase());
    }

    @Test // job 2 rule: fleeing keeps its direction, jumps a one-block wall and turns at a higher one
    void fleeSteering() {
        var t = new CompoundTag();
        t.m_128405_("Phase", 2);
        t.m_128347_("FleeDirX", 1);
        for (int h = 0; h < 2; h++) {
            world();
            // A wall at x 3 spanning z -3 to 3, one block high for h 0 and two for h 1.
            lv.fill(new BlockPos(3, 0, -3), new BlockPos(3, h, 3), Blocks.STONE.m_49966_());
            var b = ZaldeTo.CONTROLLED_ILLUSIONER.get().m_20615_(lv);
            b.m_7378_(t);
            add(b, 0);
            boolean jumped = false;
            for (int i = 0; i < 15; i++) {
                tick(1);
                jumped |= b.m_20184_().f_82480_ == 0.42;
            }
            // At the low wall the boss jumps, passes x 4 and keeps z 0.5; at the high wall it
            // neither jumps nor passes, and its z changes.
            assertEquals(h == 0, jumped);
            assertEquals(h == 0, b.m_20185_() > 4);
            assertEquals(h == 0, b.m_20189_() == 0.5);
        }
    }

    @Test // job 3: summons, mirror clones and blindness (hard only) cast at its target through its spell goals
    void spells() {
        var p = player(3);
        var b = boss(0);
        assertEquals(List.of(ControlledIllusioner.CustomBlindnessGoal.class, ControlledIllusioner.CustomSummonGoal.class,
                ControlledIllusioner.CustomMirrorGoal.class), b.f_21345_.getGoals().stream()
                .filter(g -> g instanceof SpellcasterIllager.SpellcasterUseSpellGoal).map(Object::getClass).toList());
        tick(40);
        assertNull(p.getEffect(MobEffects.f_19610_));
        lv.setDifficulty(Difficulty.HARD);
        until(() -> p.getEffect(MobEffects.f_19610_) != null, p);
        assertEquals(60, p.getEffect(MobEffects.f_19610_).getDuration());
        until(() -> !all(ControlledSnowGolem.class).isEmpty(), p);
        var golems = all(ControlledSnowGolem.class);
        // A summon gives 2 or 3 controlled snow golems with lifetime 200, all within 6 blocks of
        // the boss, and no pillagers while the boss is at full value.
        assertTrue(golems.size() >= 2 && golems.size() <= 3 && golems.stream().allMatch(g -> g.isControlled() && life(g) == 200 && g.m_20270_(b) < 6));
        assertTrue(all(ControlledPillager.class).isEmpty());
        until(() -> !all(ControlledIllusionerClone.class).isEmpty(), p);
        assertEquals(4, all(ControlledIllusionerClone.class).size());
        b.m_21153_(120);
        until(() -> !all(ControlledPillager.class).isEmpty(), p);
        // Only pillagers holding Items.f_42717_ are counted; there must be exactly two, each with
        // lifetime 300.
        assertEquals(List.of(300, 300), all(ControlledPillager.class).stream().filter(g -> g.m_21205_().m_41720_() == Items.f_42717_).map(this::life).toList());
    }

    @Test // job 3 rule: no creative player and no wearer of the faction converter is taken as a target
    void targets() {
        var b = boss(0);
        var c = player(3);
        c.setCreative(true);
        var w = player(-3);
        w.m_8061_(EquipmentSlot.HEAD, new ItemStack(ZaldeTo.FACTION_CONVERTER_ITEM.get()));
        // For 100 ticks neither the creative player nor the converter wearer becomes the target; a
        // plain player at x 5 then does.
        for (int i = 0; i < 100; i++) {
            tick(1);
            assertNull(b.m_5448_());
        }
        var p = player(5);
        until(() -> b.m_5448_() == p, p);
    }

    @Test // job 4: sword for 100 ticks then bow for 200 near, strikes and boots, bow far, empty hand alone, potions
    void combat() {
        var p = player(1.5);
        var b = boss(0);
        String held = "";
        int hits = 0, boots = 0;
        List<Integer> throwsAt = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            // Before each tick the player is put 1.5 blocks from the boss on the side toward x 0,
            // with cleared motion and m_21153_(20). m_146870_ is called on every other entity, so
            // each projectile seen after the tick comes from that tick.
            double d = b.m_20185_() > 0 ? -1.5 : 1.5;
            p.m_6034_(b.m_20185_() + d, 0, b.m_20189_());
            p.m_20256_(Vec3.ZERO);
            p.m_21153_(20);
            lv.getEntities().stream().filter(e -> e != p && e != b).forEach(Entity::m_146870_);
            boolean bow = b.m_21205_().m_150930_(Items.f_42411_);
            lv.tick();
            var it = b.m_21205_().m_41720_();
            held += it == Items.f_42383_ ? "S" : it == Items.f_42411_ ? "B" : "-";
            assertTrue(bow || all(Arrow.class).isEmpty(), "an arrow without a bow: " + held);
            // A tick where 20 falls to 16 counts as a hit, and each hit must land on a boss tick
            // count divisible by 15.
            if (p.m_21223_() == 16) {
                hits++;
                assertEquals(0, b.f_19797_ % 15);
            }
            if (p.m_20184_().f_82479_ != 0) {
                boots++;
                // Any push must be exactly 2 along x toward the player's side, 0.3 upward and none
                // in z.
                vec(Math.signum(d) * 2, 0.3, 0, p.m_20184_());
            }
            if (all(ThrownPotion.class).stream().anyMatch(e -> e.f_19797_ == 0)) {
                if (throwsAt.isEmpty()) assertEquals(60, parts(ParticleTypes.f_123744_));
                throwsAt.add(i);
            }
        }
        // Up to 39 idle ticks, then exactly 100 S and 200 B; out of 400 ticks that leaves at least
        // 61 S at the end.
        assertTrue(held.matches("-{0,39}S{100}B{200}S+"), held);
        assertTrue(hits >= 6 && boots > 0 && boots < hits, hits + " " + boots);
        int gap = throwsAt.get(1) - throwsAt.get(0);
        // The first two throws must be 159 to 218 ticks apart.
        assertTrue(gap >= 159 && gap <= 218, "" + gap);
        p.m_6034_(b.m_20185_() + 10, 0, b.m_20189_());
        tick(1);
        assertEquals(Items.f_42411_, b.m_21205_().m_41720_());
        p.m_146870_();
        tick(1);
        assertTrue(b.m_21205_().m_41619_());
    }

    @Test // job 4 rules: dodging, a player taking over, phase-two potions, no invisibility, wall lift, peaceful, no despawn
    void combatRules() {
        var b = boss(0);
        var p = player(4);
        // Keeps the player 4 ahead in x until an f_175830_ particle appears. Over the next 8 ticks
        // the boss must then move more than 2.5 in z and less than 1 in x.
        for (int i = 0; i < 300 && parts(ParticleTypes.f_175830_) == 0; i++) {
            p.m_6034_(b.m_20185_() + 4, 0, b.m_20189_());
            lv.tick();
        }
        Vec3 b0 = b.m_20182_();
        tick(8);
        Vec3 mv = b.m_20182_().m_82546_(b0);
        assertTrue(Math.abs(mv.f_82481_) > 2.5 && Math.abs(mv.f_82479_) < 1, "" + mv);
        p.m_146870_();
        // With the player gone, a villager 4 away becomes the target; a new player 4 away on the
        // other side takes over within one tick.
        var v = add(EntityType.VILLAGER.m_20615_(lv), b.m_20185_() + 4);
        until(() -> b.m_5448_() == v, v);
        p = player(b.m_20185_() - 4);
        tick(1);
        assertSame(p, b.m_5448_());
        b.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 600));
        tick(1);
        assertFalse(b.m_20145_());
        b.m_21153_(120);
        int last = -1, gap = 0;
        for (int i = 0; i < 400; i++) {
            p.m_21153_(20);
            lv.tick();
            if (all(ThrownPotion.class).stream().anyMatch(e -> e.f_19797_ == 0)) { if (last >= 0) gap = i - last; last = i; }
        }
        assertTrue(gap >= 119 && gap <= 158, "" + gap);
        world();
        var c = boss(0.5);
        // A stone block at x 1 lies in the path of the boss at x 0.5, which is given motion 0.8
        // along x; two ticks later it must be above y 0.1.
        lv.m_7731_(new BlockPos(1, 0, 0), Blocks.STONE.m_49966_(), 3);
        player(300);
        c.m_20334_(0.8, 0, 0);
        tick(2);
        assertTrue(c.m_20186_() > 0.1);
        assertFalse(c.isRemoved());
        lv.setDifficulty(Difficulty.PEACEFUL);
        tick(1);
        assertTrue(c.isRemoved());
    }

    @Test // job 5: an iron golem that hurts it pays 25 and is launched; death drops its loot and empties the bar
    void death() {
        var b = boss(0);
        var p = player(3);
        var g = add(EntityType.IRON_GOLEM.m_20615_(lv), -2);
        // The vanilla golem's hit costs it 25, leaving 75, and sets its motion to (-5, 0.5, 0),
        // away from the boss at x 0.
        g.m_7327_(b);
        assertEquals(75, g.m_21223_());
        vec(-5, 0.5, 0, g.m_20184_());
        tick(1);
        var bar = p.bossBars.iterator().next();
        // m_6469_ with a player attack of 500 removes the bar from the player and leaves its
        // progress at 0. The drops include Items.f_42418_ and the faction converter.
        b.m_6469_(lv.damageSources().playerAttack(p), 500);
        assertTrue(p.bossBars.isEmpty());
        assertEquals(0, bar.getProgress());
        assertTrue(all(ItemEntity.class).stream().map(e -> e.m_32055_().m_41720_()).toList()
                .containsAll(List.of(Items.f_42418_, ZaldeTo.FACTION_CONVERTER_ITEM.get())));
    }

    @Test // job 6: the clone's lifetime, removal by a player's hit, following the boss, allies and peaceful
    void clones() {
        var a = add(new ControlledIllusionerClone(lv), 0);
        var s = add(new ControlledIllusionerClone(lv), 0);
        var f = add(new ControlledIllusionerClone(lv), -30);
        // Lifetime 5 removes s after 5 ticks; a, left at its default, is gone after 300 to 399
        // ticks in total.
        s.setLifetime(5);
        var b = boss(20);
        tick(5);
        assertTrue(s.isRemoved());
        tick(55);
        // After 60 ticks a, which started at x 0, is within 3 of the boss placed at x 20, while f
        // at x -30 has not moved.
        assertTrue(a.m_20270_(b) < 3);
        assertEquals(-30, f.m_20185_());
        int n = 60;
        for (; !a.isRemoved(); n++) tick(1);
        assertTrue(n >= 300 && n < 400, "" + n);
        // Clones count the boss and other clones as allies but not a player, and a single attack
        // from a player removes one.
        assertTrue(f.m_7307_(b) && f.m_7307_(new ControlledIllusionerClone(lv)));
        var p = player(-28);
        assertFalse(f.m_7307_(p));
        p.attack(f);
        assertTrue(f.isRemoved());
        var q = add(new ControlledIllusionerClone(lv), 0);
        lv.setDifficulty(Difficulty.PEACEFUL);
        tick(1);
        assertTrue(q.isRemoved());
    }
}
