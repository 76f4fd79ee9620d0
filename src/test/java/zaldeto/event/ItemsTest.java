/*
 * Checks the mod's sword, shield, snow boots and white pumpkins in ServerLevel objects that record
 * particles and sounds. A lowest-priority LivingHurtEvent listener stores each hurt amount in
 * HURT. Because hit() clears HURT before each attack, the first entry is that attack's amount
 * after the other listeners have run.
 */
package zaldeto.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.*;
import zaldeto.ZaldeTo;
import zaldeto.entity.*;
import zaldeto.item.SnowBootsItem;

class ItemsTest {
    static final List<Float> HURT = new ArrayList<>();
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @BeforeAll static void load() {
        ModLoader.load(true);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, LivingHurtEvent.class, e -> HURT.add(e.getAmount()));
    }

    /**
     * With join false, the entity stays outside the level, as the shield test's throwers do.
     */
    static <T extends Entity> T at(ServerLevel l, EntityType<T> t, double x, boolean join) {
        T e = t.m_20615_(l);
        e.m_6034_(x, 0, 0);
        if (join) l.m_7967_(e);
        return e;
    }

    static ServerLevel floor() {
        var l = new ServerLevel();
        l.fill(new BlockPos(-9, -1, -9), new BlockPos(9, -1, 9), Blocks.STONE.m_49966_());
        return l;
    }

    static ServerPlayer player(ServerLevel l, Item held) {
        var p = new ServerPlayer(l);
        l.m_7967_(p);
        p.m_21008_(HAND, new ItemStack(held));
        return p;
    }

    /**
     * Sets health first so the test chooses whether the hit kills, for example 3 health for the
     * clone.
     */
    static float hit(Player p, LivingEntity e, float hp) {
        e.m_21153_(hp);
        HURT.clear();
        p.attack(e);
        return HURT.get(0);
    }

    static boolean dropped(ServerLevel l) {
        return l.getEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == Items.f_42451_);
    }

    /**
     * Sends the projectile along negative x, joins it and runs three ticks.
     */
    static Projectile fly(ServerLevel l, Projectile s) {
        s.m_6686_(-1, 0, 0, 1, 0);
        l.m_7967_(s);
        for (int i = 0; i < 3; i++) l.tick();
        return s;
    }

    @Test // issue 6 job 1: our diamond sword
    void sword() {
        var l = new ServerLevel();
        Player p = player(l, ZaldeTo.OUR_DIAMOND_SWORD.get()), q = player(l, Items.f_42383_);
        Mob y = at(l, ZaldeTo.CONTROLLED_ZOMBIE.get(), 2, true), v = at(l, EntityType.ZOMBIE, 2, true), z = at(l, ZaldeTo.CONTROLLED_ZOMBIE.get(), 2, true);
        // With another item, a plain zombie and a controlled one take the same damage, so only the
        // mod's sword treats them differently.
        assertEquals(hit(q, at(l, EntityType.ZOMBIE, 2, true), 20), hit(q, y, 1));
        float base = hit(p, v, 1);
        // Those plain hits produce no particles, no drops and no knockback.
        assertTrue(l.particles.isEmpty() && !dropped(l) && y.m_20184_().length() + v.m_20184_().length() == 0);
        // On a controlled zombie, the sword deals 1.3 times base, knocks it to (0.55, 0.18, 0) and
        // sends 8 particles.
        assertEquals(base * 1.3f, hit(p, z, 30), 1e-4);
        assertEquals("(0.55, 0.18, 0.0)", z.m_20184_().toString());
        assertTrue(l.particles.get(0).count() == 8 && l.particles.get(0).type() == ParticleTypes.f_123746_);
        // The illusioner and the clone both take 1.7 times base; only the clone, at 3 health, dies
        // and drops the item.
        assertEquals(base * 1.7f, hit(p, at(l, ZaldeTo.CONTROLLED_ILLUSIONER.get(), 2, true), 200), 1e-4);
        assertFalse(dropped(l));
        assertEquals(base * 1.7f, hit(p, at(l, ZaldeTo.CONTROLLED_ILLUSIONER_CLONE.get(), 2, true), 3), 1e-4);
        assertTrue(dropped(l));
        var f = floor();
        Player r = player(f, ZaldeTo.OUR_DIAMOND_SWORD.get());
        Mob c = at(f, ZaldeTo.CONTROLLED_ZOMBIE.get(), 2, true);
        // The zombie targets r and ticks once before the hit, so the push is tested against its
        // own chase.
        c.m_6710_(r);
        f.tick();
        double x = c.m_20185_();
        hit(r, c, 30);
        for (int i = 0; i < 3; i++) f.tick();
        assertTrue(c.m_20185_() > x, "a chasing zombie keeps the push: " + x + " -> " + c.m_20185_());
    }

    @Test // issue 6 job 2: our shield sends projectiles back
    void shield() {
        var l = new ServerLevel();
        var p = player(l, ZaldeTo.OUR_SHIELD.get());
        p.setNoGravity(true);
        p.startUsingItem(HAND);
        for (int i = 0; i < 5; i++) l.tick();
        LivingEntity g = at(l, ZaldeTo.CONTROLLED_SNOW_GOLEM.get(), 3, false), ill = at(l, ZaldeTo.CONTROLLED_ILLUSIONER.get(), 3, false);
        for (var s : List.of(fly(l, new ThrownPotion(l, ill)), fly(l, new ControlledSnowball(l, g))))
            assertTrue(!s.isRemoved() && s.m_19749_() == null && s.m_20184_().f_82479_ > 0);
        assertEquals(2, l.sounds.stream().filter(s -> s.sound() == SoundEvents.f_12346_).count());
        float full = p.m_21223_();
        // After the use restarts, the snowball is removed, and a new ownerless one, the last
        // entity, flies at (1.5, 0.1, 0); the player takes no damage.
        p.startUsingItem(HAND);
        assertTrue(fly(l, new ControlledSnowball(l, g)).isRemoved());
        var back = (ControlledSnowball) l.getEntities().get(l.getEntities().size() - 1);
        assertTrue(back.m_19749_() == null && back.m_20184_().toString().equals("(1.5, 0.1, 0.0)") && p.m_21223_() == full);
        p.stopUsingItem();
        // With the shield down, the hit costs 1 health and pushes the player to (-0.4, 0.15, 0).
        fly(l, new ControlledSnowball(l, g));
        assertEquals(full - 1, p.m_21223_());
        assertEquals("(-0.4, 0.15, 0.0)", p.m_20184_().toString());
    }

    @Test // issue 6 job 3: snow boots
    void snowBoots() {
        var b = (SnowBootsItem) ZaldeTo.SNOW_BOOTS.get();
        var m = b.getMaterial();
        ItemStack s = new ItemStack(b), a = new ItemStack(Items.f_151049_);
        assertTrue(m == SnowBootsItem.SNOW_BOOTS_MATERIAL && b.m_40402_() == EquipmentSlot.FEET && b.getDefense() == 3
                && m.m_6651_() == 2 && m.m_6646_() == 25 && m.m_6230_().test(a) && s.m_41776_() == 91 && m.m_7344_() == SoundEvents.f_11673_);
        assertTrue(b.canWalkOnPowderedSnow(s, null) && !b.canWalkOnPowderedSnow(a, null));
    }

    @Test // issue 6 job 4: white pumpkins
    void whitePumpkin() {
        int sets = 0;
        for (int i = 0; i < 200; i++) {
            var l = floor();
            // i = 0 gives stone, i = 1 gives f_50133_, i = 2 gives f_50143_, and i = 3 gives stone
            // again.
            var b = i % 3 == 0 ? Blocks.STONE : i % 2 == 0 ? Blocks.f_50143_ : Blocks.f_50133_;
            l.placeBlock(new Player(l), new BlockPos(0, 0, 0), b.m_49966_());
            int n = 0;
            // Scans 11 by 5 by 11 blocks around the placed block.
            for (int x = -5; x <= 5; x++) for (int y = -2; y <= 2; y++) for (int z = -5; z <= 5; z++) {
                var q = new BlockPos(x, y, z);
                if (l.m_8055_(q).m_60734_() != ZaldeTo.WHITE_PUMPKIN_BLOCK.get()) continue;
                n++;
                assertTrue(Math.abs(x) < 5 && Math.abs(z) < 5 && Math.abs(y) < 2 && l.m_8055_(q.m_7495_()).isSolid());
            }
            // Each placement yields fewer than four pumpkins and none for stone, and between 16
            // and 69 of the 200 placements yield any.
            assertTrue(n < 4 && (n == 0 || b != Blocks.STONE));
            sets += n > 0 ? 1 : 0;
        }
        assertTrue(sets > 15 && sets < 70);
        var l = floor();
        var g = at(l, ZaldeTo.CONTROLLED_SNOW_GOLEM.get(), 0, true);
        var wp = ZaldeTo.WHITE_PUMPKIN_ITEM.get();
        var it = new ItemEntity(l, 5, 0, 0, new ItemStack(wp, 2));
        l.m_7967_(it);
        // The snow golem, 5 blocks from a stack of two pumpkins, ends up close to it within 60
        // ticks with one pumpkin on its head, leaving one on the ground.
        for (int t = 0; t < 60 && !g.m_29930_(); t++) l.tick();
        assertTrue(g.m_29930_() && g.m_20270_(it) < 1.5 && g.m_6844_(EquipmentSlot.HEAD).toString().equals("1 " + wp));
        assertEquals("1 " + wp, it.m_32055_().toString());
        g.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        // With its head cleared, the stack survives 95 more ticks but is gone within the next 10.
        for (int t = 0; t < 95; t++) l.tick();
        assertFalse(it.isRemoved());
        for (int t = 0; t < 10; t++) l.tick();
        assertTrue(it.isRemoved());
    }
}
