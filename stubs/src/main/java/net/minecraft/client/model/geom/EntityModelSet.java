// Stand-in for Minecraft's EntityModelSet: bakes model layers from the registered layer definitions.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /**
     * Knows only the shield layer until register is called; Minecraft's set holds every vanilla
     * layer.
     */
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS =
            new HashMap<>(Map.of(ModelLayers.f_171179_, ShieldModel::createLayer));

    public static void register(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
        LAYERS.put(layer, definition);
    }

    public ModelPart m_171103_(ModelLayerLocation layer) {
        Supplier<LayerDefinition> definition = LAYERS.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.get().bake();
    }
}
