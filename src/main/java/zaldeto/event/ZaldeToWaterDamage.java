package zaldeto.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zaldeto.entity.ControlledIllusioner;
import zaldeto.entity.ControlledSnowGolem;
import zaldeto.entity.PamaControlled;

/**
 * Damages ALL controlled entities except ControlledIllusioner and ControlledSnowGolem
 * when in water.
 */
@Mod.EventBusSubscriber(modid = "zaldeto", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZaldeToWaterDamage {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // Entities that are not PamaControlled are never affected.
        if (!(entity instanceof PamaControlled)) return;

        // Illusioner and Snow Golem are immune
        if (entity instanceof ControlledIllusioner) return;
        if (entity instanceof ControlledSnowGolem) return;

        // Water damage for others, once per second
        if (entity.m_20069_() && entity.f_19797_ % 20 == 0) {
            // Runs on ticks divisible by 20, i.e. once per second at 20 ticks a second, dealing
            // 1.0 each time.
            entity.m_6469_(entity.m_269291_().m_269063_(), 1.0f);
        }
    }
}
