// Stand-in for Minecraft's SoundType: the block sound kinds the mod names, as plain distinct objects.
package net.minecraft.world.level.block;

/**
 * Holds only a name, unlike Minecraft's SoundType, which has volume, pitch and sounds.
 */
public record SoundType(String name) {
    public static final SoundType f_56724_ = new SoundType("f_56724_");
    public static final SoundType f_56736_ = new SoundType("f_56736_");
}
