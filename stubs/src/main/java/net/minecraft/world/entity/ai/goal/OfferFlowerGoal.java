// Stand-in for Minecraft's OfferFlowerGoal: only shows a flower, so here it does nothing.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.IronGolem;

public class OfferFlowerGoal extends Goal {
    public OfferFlowerGoal(IronGolem golem) {}

    @Override public boolean m_8036_() { return false; }
}
