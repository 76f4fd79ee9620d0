package zaldeto.event;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zaldeto.entity.ControlledIllusioner;
import zaldeto.entity.PamaControlled;

/**
 * Controls spawns of our controlled mobs:
 * 1. Illusioners: Max 1 within a 512-block area.
 * 2. Difficulty: Easy=50%, Normal=75%, Hard=100% for all spawns.
 */
@Mod.EventBusSubscriber(modid = "zaldeto", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZaldeToSpawnDifficulty {

    /**
     * LOWEST priority runs after other listeners, so a DENY set here overrides an earlier ALLOW.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onSpawnPositionCheck(MobSpawnEvent.PositionCheck event) {
        // Only for our controlled mobs
        if (!(event.getEntity() instanceof PamaControlled)) return;

        // The position is left to the mob's own rules unless the checks below deny it

        // 1. Max 1 Illusioner in the area
        if (event.getEntity() instanceof ControlledIllusioner) {
            Level level = event.getEntity().m_9236_();
            
            // Search for any illusioner within a large area
            AABB area = AABB.m_165882_(event.getEntity().m_20182_(), 512, 512, 512);
            // Any existing illusioner in the box around the spawning mob denies the spawn,
            // whatever its distance inside the box.
            long count = level.m_45976_(ControlledIllusioner.class, area).size();
            
            if (count > 0) {
                event.setResult(Event.Result.DENY);
                return;
            }
        }

        // 2. Difficulty based scaling
        Difficulty diff = event.getEntity().m_9236_().m_46791_();
        float chance;

        switch (diff) {
            case HARD    -> chance = 1.0f;
            case NORMAL  -> chance = 0.75f;
            case EASY    -> chance = 0.5f;
            default       -> chance = 0.0f; // Peaceful
        }

        // nextFloat is in [0, 1), so HARD always passes and EASY passes about half the time. The
        // 0.0 default always denies.
        if (ThreadLocalRandom.current().nextFloat() >= chance) {
            event.setResult(Event.Result.DENY);
        }
    }
}
