// Stand-in for Minecraft's CompoundTag: named values for saving.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128379_(String key, boolean v) { values.put(key, v); }

    public void m_128405_(String key, int v) { values.put(key, v); }

    public void m_128347_(String key, double v) { values.put(key, v); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    /**
     * Only ints count here; the game converts any other stored number too.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public double m_128459_(String key) { return values.get(key) instanceof Double d ? d : 0.0; }

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
}
