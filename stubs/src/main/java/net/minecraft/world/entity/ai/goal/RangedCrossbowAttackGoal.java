// Stand-in for Minecraft's RangedCrossbowAttackGoal: a ranged attack every 40 ticks (the crossbow's load and aim).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedCrossbowAttackGoal<T extends Monster & RangedAttackMob & CrossbowAttackMob> extends RangedAttackGoal {
    public RangedCrossbowAttackGoal(T mob, double speed, float range) { super(mob, speed, 40, range); }
}
