// Stand-in for Minecraft's ServerLevel: a server-side level that a host makes and ticks; it tracks which players see which entities.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    public ServerLevel() { this(Biomes.PLAINS); }

    public ServerLevel(ResourceKey<Biome> biome) {
        super(false, biome);
        this.server = new MinecraftServer();
    }

    public MinecraftServer getServer() { return server; }

    /**
     * Records the request and returns count; the game sends it to each nearby player and returns
     * how many players received it.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count));
        return count;
    }

    /** Ticks as Level does, then lets each player start or stop seeing entities within their tracking range. */
    @Override public void tick() {
        super.tick();
        List<ServerPlayer> players = entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
        seenBy.entrySet().removeIf(s -> {
            if (!s.getKey().isRemoved()) return false;
            s.getValue().forEach(s.getKey()::m_6452_);
            return true;
        });
        for (Entity e : entities) {
            double range = e.getType().clientTrackingRange() * 16.0;
            for (ServerPlayer p : players) {
                if (p == e) continue;
                Set<ServerPlayer> seen = seenBy.computeIfAbsent(e, k -> new HashSet<>());
                // Checks e.m_20280_(p) against range squared; the game's tracker measures only
                // horizontal distance, capped by view distance.
                if (e.m_20280_(p) <= range * range) {
                    if (seen.add(p)) e.m_6457_(p);
                } else if (seen.remove(p)) e.m_6452_(p);
            }
        }
    }
}
