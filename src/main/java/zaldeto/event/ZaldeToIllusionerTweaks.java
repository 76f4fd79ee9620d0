package zaldeto.event;

import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zaldeto.entity.ControlledIllusioner;

@Mod.EventBusSubscriber(modid = "zaldeto", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZaldeToIllusionerTweaks {
    
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof ControlledIllusioner ci) {
            // Only the vertical component is replaced; X and Z are copied from the current motion.
            // Since 0.2 is set rather than added, it never builds up over ticks of wall contact.
            if (ci.f_19862_) { // horizontalCollision
                // Give the illusioner an upward boost when it runs into a wall so it can climb over
                ci.m_20334_(ci.m_20184_().f_82479_, 0.2, ci.m_20184_().f_82481_);
            }
        }
    }
}
