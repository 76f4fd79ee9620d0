/*
 * Loads the mod once in client mode and checks, in a single test, what the load leaves behind. It
 * compares each entity type with the TYPES table and checks registry counts, several attribute,
 * durability and stack values, the creative tab's name, icon and ordered contents, two setup log
 * lines, and a spawn check on peaceful. The nested appender keeps each log line it receives as
 * level plus message. The test reads that list only after loading.
 */
package zaldeto;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.apache.logging.log4j.core.*;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.plugins.*;
import org.junit.jupiter.api.Test;

class LoadingTest {
    // named in log4j2-test.xml, so it hears the log from the start
    @Plugin(name = "Lines", category = Core.CATEGORY_NAME, elementType = Appender.ELEMENT_TYPE)
    public static class Lines extends AbstractAppender {
        static final List<String> SEEN = new Vector<>();
        Lines(String name) { super(name, null, null, true, null); }
        @PluginFactory public static Lines make(@PluginAttribute("name") String name) { return new Lines(name); }
        /**
         * Stores the level name and the formatted message joined by one space, the exact form the
         * setup-log assertion matches, e.g. INFO PAMA Mod client setup complete.
         */
        @Override public void append(LogEvent e) { SEEN.add(e.getLevel() + " " + e.getMessage().getFormattedMessage()); }
    }

    // id, category, width, height, max health, + when it has a spawn placement
    static final String TYPES = """
            controlled_zombie MONSTER 0.6 1.95 30 +
            controlled_skeleton MONSTER 0.6 1.99 24 +
            controlled_villager MONSTER 0.6 1.95 30 +
            cured_villager CREATURE 0.6 1.95 20
            our_iron_golem CREATURE 1.4 2.7 100
            controlled_snow_golem MONSTER 0.7 1.9 20
            controlled_snowball MISC 0.25 0.25 -
            controlled_creeper MONSTER 0.6 1.7 24 +
            controlled_phantom MONSTER 0.9 0.5 26
            controlled_pillager MONSTER 0.6 1.95 32
            controlled_illusioner MONSTER 0.6 1.95 260 +
            controlled_illusioner_clone MISC 0.6 1.95 3
            jianjian_villager CREATURE 0.6 1.95 85""";

    /**
     * Keeps keys in the zaldeto namespace and returns their paths in the order getKeys yields
     * them; callers compare these lists by size or element by element.
     */
    static List<String> ours(Registry<?> r) {
        return r.getKeys().stream().filter(k -> k.getNamespace().equals("zaldeto")).map(ResourceLocation::getPath).toList();
    }

    @Test
    void clientLoadFillsRegistriesTablesAndBuses() {
        // Every assertion below reads registries, renderers, tabs and log lines filled by this
        // load, so it has to run first.
        ModLoader.load(true);

        // Expected tab contents, built in order: these three first, then one spawn egg per
        // non-MISC row of TYPES, then the two items appended before the comparison.
        List<String> tab = new ArrayList<>(List.of("our_diamond_sword", "our_shield", "white_pumpkin"));
        for (String line : TYPES.split("\n")) {
            String id = line.substring(0, line.indexOf(' '));
            EntityType<?> t = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("zaldeto", id));
            AttributeSupplier a = DefaultAttributes.getSupplier(t);
            // Rebuilds the row from the registered type and compares it with the table text. That
            // covers the category name, width and height as printed floats, the attribute base
            // value cut by intValue (or - when there is no default supplier), and + when
            // SpawnPlacements has an entry. For controlled_snowball this gives controlled_snowball
            // MISC 0.25 0.25 -.
            assertEquals(line, id + " " + t.getCategory() + " " + t.getDimensions().width() + " " + t.getDimensions().height()
                    + " " + (a == null ? "-" : a.getBaseValue(Attributes.f_22276_).intValue()) + (SpawnPlacements.get(t) != null ? " +" : ""));
            assertNotNull(EntityRenderers.get(t), id);
            // controlled_snowball and controlled_illusioner_clone are MISC in the table, so 11 of
            // the 13 rows add an egg.
            if (t.getCategory() != MobCategory.MISC) tab.add(id + "_spawn_egg");
        }
        // 13 is the table's row count; 16 items equals the expected tab length: 3 fixed entries,
        // 11 eggs and 2 items appended later.
        assertEquals(List.of(13, 16, 3), List.of(ours(ForgeRegistries.ENTITY_TYPES).size(),
                ours(ForgeRegistries.ITEMS).size(), ours(ForgeRegistries.SOUND_EVENTS).size()));
        AttributeSupplier z = DefaultAttributes.getSupplier(ZaldeTo.CONTROLLED_ZOMBIE.get());
        AttributeSupplier i = DefaultAttributes.getSupplier(ZaldeTo.CONTROLLED_ILLUSIONER.get());
        assertEquals(List.of(4.0, 5.5, 8.0), List.of(z.getBaseValue(Attributes.f_22284_), z.getBaseValue(Attributes.f_22281_),
                i.getBaseValue(Attributes.f_22284_)));
        assertEquals(List.of("white_pumpkin", "faction_converter"), ours(ForgeRegistries.BLOCKS));
        Item c = ZaldeTo.FACTION_CONVERTER_ITEM.get();
        assertEquals(List.of(1015, 252, 91, 20, 1), List.of(ZaldeTo.OUR_DIAMOND_SWORD.get().getMaxDamage(),
                ZaldeTo.OUR_SHIELD.get().getMaxDamage(), ZaldeTo.SNOW_BOOTS.get().getMaxDamage(), c.getMaxDamage(), c.getMaxStackSize()));

        CreativeModeTab pama = Registry.byKey(Registries.f_279569_).getValue(new ResourceLocation("zaldeto:pama_tab"));
        assertEquals(Component.m_237115_("itemGroup.zaldeto"), pama.getDisplayName());
        assertSame(ZaldeTo.OUR_DIAMOND_SWORD.get(), pama.getIconItem().m_41720_());
        tab.addAll(List.of("faction_converter", "snow_boots"));
        // Each display item is mapped to its registry path, and the list must match the expected
        // one element by element, order included.
        assertEquals(tab, pama.getDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).getPath()).toList());

        // containsAll ignores order and any other logged lines, so only these two exact strings
        // are required.
        assertTrue(Lines.SEEN.containsAll(List.of("INFO PAMA Mod common setup complete.", "INFO PAMA Mod client setup complete.")));

        // a FORGE-bus subscriber, ZaldeToSpawnDifficulty, keeps our mobs from spawning on peaceful
        ServerLevel level = new ServerLevel();
        level.setDifficulty(Difficulty.PEACEFUL);
        MobSpawnEvent.PositionCheck check =
                new MobSpawnEvent.PositionCheck(ZaldeTo.CONTROLLED_ZOMBIE.get().m_20615_(level), level);
        MinecraftForge.EVENT_BUS.post(check);
        assertEquals(Event.Result.DENY, check.getResult());
    }
}
