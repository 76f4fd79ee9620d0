// Stand-in for Minecraft's ServerBossEvent: a boss bar and the players it is shown to.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new HashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }

    /**
     * Only bookkeeping here: no packets are sent, unlike Minecraft.
     */
    public void m_6543_(ServerPlayer player) {
        if (players.add(player)) player.bossBars.add(this);
    }

    public void m_6539_(ServerPlayer player) {
        if (players.remove(player)) player.bossBars.remove(this);
    }

    public void m_7706_() { List.copyOf(players).forEach(this::m_6539_); }
}
