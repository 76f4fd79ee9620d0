// Stand-in for Minecraft's Mth: the few math helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static int m_14045_(int v, int lo, int hi) { return Math.max(lo, Math.min(hi, v)); }

    public static float m_14036_(float v, float lo, float hi) { return Math.max(lo, Math.min(hi, v)); }

    public static float m_14031_(float v) { return (float) Math.sin(v); }

    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
}
