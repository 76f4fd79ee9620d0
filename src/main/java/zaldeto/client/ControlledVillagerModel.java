/*
 * Provides a villager model class with its own layer location and a body layer built from the
 * unchanged vanilla villager mesh.
 */
package zaldeto.client;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ControlledVillagerModel<T extends Entity> extends VillagerModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("zaldeto", "controlled_villager"), "main");
    public ControlledVillagerModel(ModelPart root) { super(root); }
    public static LayerDefinition createBodyLayer() {
        // 64 and 64 are the texture width and height the mesh's UVs are mapped against; a texture
        // of other size would misalign them.
        return LayerDefinition.m_171565_(VillagerModel.m_171052_(), 64, 64);
    }
}
