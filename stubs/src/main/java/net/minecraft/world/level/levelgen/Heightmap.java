// Stand-in for Minecraft's Heightmap: the height kinds the mod asks for.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES }
}
