// Stand-in for Minecraft's RangedBowAttackGoal: a ranged attack at its interval.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends RangedAttackGoal {
    public RangedBowAttackGoal(T mob, double speed, int interval, float radius) { super(mob, speed, interval, radius); }
}
