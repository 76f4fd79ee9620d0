// Stand-in for Minecraft's HitResult: what a projectile's step ran into.
package net.minecraft.world.phys;

/**
 * Carries no location or type, unlike Minecraft's HitResult.
 */
public abstract class HitResult {
}
