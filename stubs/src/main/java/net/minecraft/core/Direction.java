// Stand-in for Minecraft's Direction: the four horizontal facings.
package net.minecraft.core;

public enum Direction {
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    public final int stepX, stepZ;

    Direction(int stepX, int stepZ) { this.stepX = stepX; this.stepZ = stepZ; }

    /** The facing of a yaw in degrees (0 south, 90 west, 180 north, 270 east). */
    public static Direction fromYRot(double yRot) {
        return values()[(int) Math.floorMod(Math.round(yRot / 90.0), 4L)];
    }
}
