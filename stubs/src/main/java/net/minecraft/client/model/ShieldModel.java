// Stand-in for Minecraft's ShieldModel: a plate and a handle.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class ShieldModel {
    private final ModelPart plate;
    private final ModelPart handle;

    public ShieldModel(ModelPart root) {
        plate = root.m_171324_("plate");
        handle = root.m_171324_("handle");
    }

    public ModelPart m_103701_() { return plate; }

    public ModelPart m_103711_() { return handle; }

    public static LayerDefinition createLayer() {
        CubeDeformation g = CubeDeformation.f_171458_;
        return LayerDefinition.m_171565_(new MeshDefinition()
                .part("plate", g, 0, 0, 0, -6, -11, -2, 12, 22, 1)
                .part("handle", g, 0, 0, 0, -1, -3, -1, 2, 6, 6), 64, 64);
    }
}
