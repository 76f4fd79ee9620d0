// Stand-in for Minecraft's IllagerModel: head, body, folded arms and legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.monster.AbstractIllager;

public class IllagerModel<T extends AbstractIllager> extends EntityModel<T> {
    public IllagerModel(ModelPart root) { super(root); }

    /**
     * Unlike Minecraft's layer, the head has no nose or hat and the folded arms are one box.
     */
    public static LayerDefinition m_170689_() {
        CubeDeformation g = CubeDeformation.f_171458_;
        return LayerDefinition.m_171565_(new MeshDefinition()
                .part("head", g, 0, 0, 0, -4, -10, -4, 8, 10, 8)
                .part("body", g, 0, 0, 0, -4, 0, -3, 8, 12, 6)
                .part("arms", g, 0, 3, -1, -8, -2, -2, 16, 4, 4)
                .part("right_leg", g, -2, 12, 0, -2, 0, -2, 4, 12, 4)
                .part("left_leg", g, 2, 12, 0, -2, 0, -2, 4, 12, 4), 64, 64);
    }
}
