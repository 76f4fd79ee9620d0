// Stand-in for Minecraft's Biomes: the biome keys the mod names, and plains for a host's default level.
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Biome> PLAINS = of("plains");
    public static final ResourceKey<Biome> f_48203_ = of("f_48203_");
    public static final ResourceKey<Biome> f_186761_ = of("f_186761_");

    private static ResourceKey<Biome> of(String name) {
        return ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("worldgen/biome")), new ResourceLocation(name));
    }
}
