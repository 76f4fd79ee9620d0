// Stand-in for Minecraft's SnowGolemModel: a head on two snow balls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

public class SnowGolemModel<T extends Entity> extends EntityModel<T> {
    public SnowGolemModel(ModelPart root) { super(root); }

    public ModelPart m_103851_() { return root.m_171324_("head"); }

    /**
     * Unlike Minecraft's snow golem layer, no stick arms are added.
     */
    public static LayerDefinition m_170966_() {
        CubeDeformation g = CubeDeformation.f_171458_;
        return LayerDefinition.m_171565_(new MeshDefinition()
                .part("head", g, 0, 4, 0, -4, -8, -4, 8, 8, 8)
                .part("upper_body", g, 0, 13, 0, -5, -10, -5, 10, 10, 10)
                .part("lower_body", g, 0, 24, 0, -6, -12, -6, 12, 12, 12), 64, 64);
    }
}
