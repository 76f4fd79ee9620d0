/*
 * Lifts each controlled phantom by a random 3 to 16 blocks as its spawn is finalized, keeping its
 * X and Z.
 */
package zaldeto.event;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zaldeto.entity.ControlledPhantom;

/**
 * Spawns controlled phantoms with variable altitude:
 * - Random height between 3 and 16 blocks above the spawn position
 */
@Mod.EventBusSubscriber(modid = "zaldeto", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZaldeToPhantomSpawn {

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof ControlledPhantom phantom)) return;

        // nextInt(14) yields 0 to 13, so adding 3 gives 3 to 16 inclusive; a roll of 13 raises the
        // phantom 16 blocks.
        int heightAbove = 3 + ThreadLocalRandom.current().nextInt(14); // 3 to 16
        // Only Y changes, and the lift is added to the current height.
        phantom.m_6034_(phantom.m_20185_(), phantom.m_20186_() + heightAbove, phantom.m_20189_());
    }
}
