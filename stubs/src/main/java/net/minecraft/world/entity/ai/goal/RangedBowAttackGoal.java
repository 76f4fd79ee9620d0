// Stand-in for Minecraft's RangedBowAttackGoal: a ranged attack at its interval, only while the mob holds a bow.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.Items;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends RangedAttackGoal {
    public RangedBowAttackGoal(T mob, double speed, int interval, float radius) { super(mob, speed, interval, radius); }

    @Override
    public boolean m_8036_() {
        return (mob.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42411_) || mob.m_21120_(InteractionHand.OFF_HAND).m_150930_(Items.f_42411_))
                && super.m_8036_();
    }
}
