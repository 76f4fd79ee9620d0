// Stand-in for Minecraft's Potions: the potions the mod throws, as plain distinct objects.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion f_43582_ = new Potion("f_43582_");
    public static final Potion f_43593_ = new Potion("f_43593_");
    public static final Potion f_43623_ = new Potion("f_43623_");
}
