package zaldeto.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zaldeto.ZaldeTo;
import zaldeto.entity.ControlledIllusioner;
import zaldeto.entity.JianjianVillager;

/**
 * Listens to when a controlled Illusioner first joins a server level.
 * With a 35% chance, a Jianjian Villager is additionally spawned
 * 10-30 blocks away.
 */
@Mod.EventBusSubscriber(modid = "zaldeto")
public class ZaldeToJianjianSpawn {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof ControlledIllusioner illusioner)) return;
        
        // Only spawn on the server, once per illusioner, and not while its chunk is loading
        if (event.getLevel().m_5776_() || event.loadedFromDisk()) return;
        if (illusioner.getPersistentData().m_128471_("PamaJianjianRolled")) return;
        // The flag is written before the roll, so an illusioner that loses the 35% roll is never
        // rolled again. The flag lives in its persistent data and survives reloads.
        illusioner.getPersistentData().m_128379_("PamaJianjianRolled", true);

        // 35% chance to spawn a Jianjian Villager nearby
        if (illusioner.m_217043_().m_188501_() < 0.35f) {
            // The cast holds because client-side levels returned above.
            ServerLevel level = (ServerLevel) event.getLevel();
            
            // 10 to 30 blocks away horizontally
            double angle = illusioner.m_217043_().m_188500_() * Math.PI * 2.0;
            // Example: a draw of 0.5 gives 10 + 0.5 * 20 = 20 blocks.
            double dist = 10.0 + illusioner.m_217043_().m_188500_() * 20.0;
            
            double x = illusioner.m_20185_() + Math.cos(angle) * dist;
            double z = illusioner.m_20189_() + Math.sin(angle) * dist;
            // Get a rough Y for the surface so the villager doesn't spawn underground
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
            
            // Create the Jianjian entity
            JianjianVillager villager = ZaldeTo.JIANJIAN_VILLAGER.get().m_20615_(level);
            // If no entity is created, nothing spawns and the roll is still used up.
            if (villager != null) {
                villager.m_7678_(x, y, z, illusioner.m_217043_().m_188501_() * 360f, 0f);
                // Spawn setup runs before the villager is added, using the local difficulty at its
                // own block.
                villager.m_6518_(level, level.m_6436_(villager.m_20183_()), MobSpawnType.NATURAL, null, null);
                
                level.m_7967_(villager);
            }
        }
    }
}
