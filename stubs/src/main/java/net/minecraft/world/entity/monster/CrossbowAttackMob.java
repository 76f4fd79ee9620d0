// Stand-in for Minecraft's CrossbowAttackMob: a mob that shoots with a crossbow.
package net.minecraft.world.entity.monster;

public interface CrossbowAttackMob extends RangedAttackMob {
}
