// Stand-in for Minecraft's LookAtPlayerGoal: only looks, so here it does nothing.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float range) {}

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float range, float chance) {}

    @Override public boolean m_8036_() { return false; }
}
