// Stand-in for Minecraft's Registry: values by id, in the order they were registered.
package net.minecraft.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    private Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /** The registry for a key, made empty the first time it is asked for. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<T>(key));
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * A repeated id overwrites the earlier value here; the game's mapped registries reject a
     * duplicate key with an exception.
     */
    public void register(ResourceLocation id, T value) {
        byId.put(id, value);
        ids.put(value, id);
    }

    public T getValue(ResourceLocation id) { return byId.get(id); }

    public ResourceLocation getKey(T value) { return ids.get(value); }

    public Set<ResourceLocation> getKeys() { return byId.keySet(); }

    public Collection<T> getValues() { return byId.values(); }
}
