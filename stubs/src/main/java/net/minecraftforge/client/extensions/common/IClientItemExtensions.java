// Stand-in for Forge's IClientItemExtensions: the client hooks an item hands out through Item.initializeClient.
package net.minecraftforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};
    Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();

    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }

    /** Host: the item's extensions, asked of the item once. */
    static IClientItemExtensions of(Item item) {
        // This stub asks the item at first lookup, while Forge asks as the item is built.
        return BY_ITEM.computeIfAbsent(item, i -> {
            IClientItemExtensions[] given = {DEFAULT};
            i.initializeClient(e -> given[0] = e);
            return given[0];
        });
    }
}
