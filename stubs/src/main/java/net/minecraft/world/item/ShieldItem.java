// Stand-in for Minecraft's ShieldItem: an item that blocks while in use.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) { super(properties); }
}
