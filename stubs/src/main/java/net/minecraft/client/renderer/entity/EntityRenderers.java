// Stand-in for Minecraft's EntityRenderers: renderer providers by entity type, and the renderers built from them.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        RENDERERS.remove(type);
    }

    /** Host: the renderer of this entity type, built from a context the first time it is asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> get(EntityType<T> type) {
        return (EntityRenderer<T>) RENDERERS.computeIfAbsent(type, t -> PROVIDERS.get(t).create(new EntityRendererProvider.Context()));
    }
}
