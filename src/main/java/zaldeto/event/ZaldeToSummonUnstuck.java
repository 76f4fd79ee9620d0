package zaldeto.event;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Moves summoned mobs to open space at the surface near where they first joined the level.
 */
@Mod.EventBusSubscriber(modid = "zaldeto", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZaldeToSummonUnstuck {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Reloaded mobs are skipped, so a mob moved once is not moved again after a save.
        if (event.getLevel().m_5776_() || event.loadedFromDisk()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;

        // Check if this entity was summoned by Pama
        CompoundTag data = mob.getPersistentData();
        // Only the presence of this key matters; its value is never read.
        if (!data.m_128441_("PamaSummonLifetime")) return;

        // Try to find safe ground
        Level level = event.getLevel();
        // If no column within 6 rings has two air blocks, the mob is left where it joined.
        int baseX = mob.m_20183_().m_123341_();
        int baseZ = mob.m_20183_().m_123343_();

        // Search in expanding rings for safe ground
        for (int r = 0; r <= 6; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Only the border of each square is kept, so ring r checks 8r columns and ring
                    // 0 checks the mob's own. Nearer rings are always tried first.
                    if (Math.abs(dx) != r && Math.abs(dz) != r) continue;
                    
                    int tx = baseX + dx;
                    int tz = baseZ + dz;
                    int ty = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, tx, tz);
                    
                    BlockPos feetPos = new BlockPos(tx, ty + 1, tz);
                    BlockPos headPos = feetPos.m_7494_();
                    
                    // Look for two blocks of air for the mob to stand in
                    if (level.m_8055_(feetPos).m_60795_() && 
                        level.m_8055_(headPos).m_60795_()) {
                        
                        // The 0.5 offsets centre the mob on the block. Motion and f_19789_ are
                        // zeroed, so the move carries over no prior velocity.
                        mob.m_6034_(feetPos.m_123341_() + 0.5, feetPos.m_123342_(), feetPos.m_123343_() + 0.5);
                        mob.m_20334_(0,0,0);
                        mob.f_19789_ = 0;
                        return;
                    }
                }
            }
        }
    }
}
