// Stand-in for Minecraft's Potion: a kind of potion, known by name.
package net.minecraft.world.item.alchemy;

public record Potion(String name) {
}
