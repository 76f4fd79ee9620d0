// Stand-in for Minecraft's Item, with Forge's client hook.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
        this.maxStackSize = properties.maxDamage > 0 ? 1 : properties.maxStackSize;
    }

    @Override public Item m_5456_() { return this; }

    public ItemStack m_7968_() { return new ItemStack(this); }

    public int getMaxStackSize() { return maxStackSize; }

    public int getMaxDamage() { return maxDamage; }

    /** Forge asks a client for the item's rendering extensions. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;

        public Properties m_41503_(int maxDamage) { this.maxDamage = maxDamage; return this; }

        /**
         * Minecraft throws here once durability is set; this stub accepts it and the constructor
         * later ignores it.
         */
        public Properties m_41487_(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }
    }
}
