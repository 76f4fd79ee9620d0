/*
 * Builds the mod's single creative mode tab in its own DeferredRegister, which ZaldeTo's
 * constructor attaches to the mod bus along with the other queues. The icon and the contents are
 * both lambdas that call get() on ZaldeTo's item fields, so they work only once the item registry
 * has been filled.
 */
package zaldeto;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ZaldeToCreativeTab {
    /**
     * The namespace is written out literally and has to match ZaldeTo.MOD_ID for the tab id to
     * land in the mod's namespace.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "zaldeto");

    /**
     * The icon supplier builds a new stack of the diamond sword each time it runs.
     */
    public static final RegistryObject<CreativeModeTab> PAMA_TAB = TABS.register("pama_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.zaldeto"))
                    .m_257737_(() -> new ItemStack(ZaldeTo.OUR_DIAMOND_SWORD.get()))
                    .m_257501_((parameters, output) -> {
                        // Items are handed to output in this written order, so reordering these
                        // lines reorders the tab. Sixteen items are listed; the illusioner clone
                        // and the snowball have no egg to add.
                        output.m_246326_(ZaldeTo.OUR_DIAMOND_SWORD.get());
                        output.m_246326_(ZaldeTo.OUR_SHIELD.get());
                        output.m_246326_(ZaldeTo.WHITE_PUMPKIN_ITEM.get());
                        output.m_246326_(ZaldeTo.EGG_ZOMBIE.get());
                        output.m_246326_(ZaldeTo.EGG_SKELETON.get());
                        output.m_246326_(ZaldeTo.EGG_VILLAGER.get());
                        output.m_246326_(ZaldeTo.EGG_CURED.get());
                        output.m_246326_(ZaldeTo.EGG_OUR_GOLEM.get());
                        output.m_246326_(ZaldeTo.EGG_SNOW_GOLEM.get());
                        output.m_246326_(ZaldeTo.EGG_CREEPER.get());
                        output.m_246326_(ZaldeTo.EGG_PHANTOM.get());
                        output.m_246326_(ZaldeTo.EGG_PILLAGER.get());
                        output.m_246326_(ZaldeTo.EGG_ILLUSIONER.get());
                        output.m_246326_(ZaldeTo.EGG_JIANJIAN_VILLAGER.get());
                        output.m_246326_(ZaldeTo.FACTION_CONVERTER_ITEM.get());
                        output.m_246326_(ZaldeTo.SNOW_BOOTS.get());
                    })
                    .m_257652_()
    );
}
