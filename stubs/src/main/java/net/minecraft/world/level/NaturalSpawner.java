// Stand-in for Minecraft's NaturalSpawner: the ground check and, for hosts, one natural spawn as the game does it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.util.RandomSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;

public class NaturalSpawner {
    /** On the ground: a solid block below, room for the body above it, no liquid. */
    public static boolean m_47051_(SpawnPlacements.Type placement, LevelAccessor level, BlockPos pos, EntityType<?> type) {
        // Placement and type are ignored and only air counts as room; the game also allows
        // non-blocking blocks like grass.
        return level.m_8055_(pos.m_7495_()).isSolid() && level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_();
    }

    /**
     * Host: spawns one mob of a type at a position as the natural spawner does: the registered placement rule,
     * Forge's PositionCheck (DENY stops it, DEFAULT leaves it to the mob's own obstruction check, ALLOW skips that),
     * Forge's FinalizeSpawn (cancel stops it), finalizeSpawn, then adding it.
     */
    public static Mob spawnNaturally(ServerLevel level, EntityType<?> type, BlockPos pos, RandomSource random) {
        if (!SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, random)) return null;
        Entity entity = type.m_20615_(level);
        if (!(entity instanceof Mob mob)) return null;
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, random.m_188501_() * 360F, 0);
        MobSpawnEvent.PositionCheck check = new MobSpawnEvent.PositionCheck(mob, level);
        MinecraftForge.EVENT_BUS.post(check);
        Event.Result result = check.getResult();
        if (result == Event.Result.DENY || result == Event.Result.DEFAULT && !mob.m_6914_(level)) return null;
        MobSpawnEvent.FinalizeSpawn finalize = new MobSpawnEvent.FinalizeSpawn(mob, level, level.m_6436_(pos));
        if (MinecraftForge.EVENT_BUS.post(finalize)) return null;
        mob.m_6518_(level, finalize.getDifficulty(), MobSpawnType.NATURAL, null, null);
        return level.m_7967_(mob) ? mob : null;
    }
}
