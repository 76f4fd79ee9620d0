// Stand-in for Minecraft's BossEvent: a boss bar's title, colour and progress.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS }

    private final Component name;
    private BossBarColor color;
    private float progress = 1.0F;

    /**
     * Drops the overlay, which the game keeps and exposes through a getter.
     */
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
    }

    public Component getName() { return name; }

    public BossBarColor getColor() { return color; }

    public void m_6451_(BossBarColor color) { this.color = color; }

    public float getProgress() { return progress; }

    public void m_142711_(float progress) { this.progress = progress; }
}
