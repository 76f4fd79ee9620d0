// Stand-in for Minecraft's ServerPlayer: a player on a server level, with its advancements and the boss bars it is shown.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    public final Set<ServerBossEvent> bossBars = new HashSet<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.f_8924_ = level.getServer();
    }

    public PlayerAdvancements m_8960_() { return advancements; }
}
