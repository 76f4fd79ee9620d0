/*
 * Provides a zombie model with its own layer location, whose body layer is the plain humanoid mesh
 * rather than a zombie-specific one.
 */
package zaldeto.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ControlledZombieModel<T extends Zombie> extends ZombieModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("zaldeto", "controlled_zombie"), "main");

    public ControlledZombieModel(ModelPart root) {
        super(root);
    }

    // Build directly from HumanoidModel with zero inflation.
    public static LayerDefinition createBodyLayer() {
        // The second argument, 0.0, is the y offset added to the part pivots, so the body stands
        // at the standard humanoid height.
        MeshDefinition mesh = HumanoidModel
                .m_170681_(new CubeDeformation(0.0f), 0.0f);

        // The texture must be 64 by 64 to match the UVs of this mesh.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
