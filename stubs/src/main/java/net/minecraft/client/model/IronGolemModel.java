// Stand-in for Minecraft's IronGolemModel: a big head, body, long arms and legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.animal.IronGolem;

public class IronGolemModel<T extends IronGolem> extends EntityModel<T> {
    public IronGolemModel(ModelPart root) { super(root); }

    public ModelPart m_142109_() { return root; }

    /**
     * The head gets no nose box here, unlike Minecraft's iron golem layer.
     */
    public static LayerDefinition m_170698_() {
        CubeDeformation g = CubeDeformation.f_171458_;
        return LayerDefinition.m_171565_(new MeshDefinition()
                .part("head", g, 0, -7, -2, -4, -12, -6, 8, 10, 8)
                .part("body", g, 0, -7, 0, -9, -2, -6, 18, 12, 11)
                .part("right_arm", g, 0, -7, 0, -13, -2, -3, 4, 30, 6)
                .part("left_arm", g, 0, -7, 0, 9, -2, -3, 4, 30, 6)
                .part("right_leg", g, -4, 11, 0, -3, -3, -3, 6, 16, 5)
                .part("left_leg", g, 5, 11, 0, -3, -3, -3, 6, 16, 5), 128, 128);
    }
}
