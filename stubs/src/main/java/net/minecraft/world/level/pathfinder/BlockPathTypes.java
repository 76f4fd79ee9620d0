// Stand-in for Minecraft's BlockPathTypes: the path kinds the mod sets a malus for.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    DANGER_FIRE, DAMAGE_FIRE
}
