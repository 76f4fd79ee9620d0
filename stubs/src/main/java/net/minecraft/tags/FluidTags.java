// Stand-in for Minecraft's FluidTags: the water tag.
package net.minecraft.tags;

public class FluidTags {
    public static final TagKey f_13131_ = new TagKey("water");
}
