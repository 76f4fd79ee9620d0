// Stand-in for Minecraft's Biome: only its key is used.
package net.minecraft.world.level.biome;

public final class Biome {
}
