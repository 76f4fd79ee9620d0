// Stand-in for Minecraft's PhantomModel: a flat body, head and two wings.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.monster.Phantom;

public class PhantomModel<T extends Phantom> extends EntityModel<T> {
    public PhantomModel(ModelPart root) { super(root); }

    /**
     * Unlike Minecraft's phantom layer, this has no tail and no outer wing tips.
     */
    public static LayerDefinition m_170789_() {
        CubeDeformation g = CubeDeformation.f_171458_;
        return LayerDefinition.m_171565_(new MeshDefinition()
                .part("body", g, 0, 0, 0, -3, -2, -8, 5, 3, 9)
                .part("head", g, 0, 1, -7, -4, -2, -5, 7, 3, 5)
                .part("left_wing", g, 2, -2, -8, 0, 0, 0, 6, 2, 9)
                .part("right_wing", g, -3, -2, -8, -6, 0, 0, 6, 2, 9), 64, 64);
    }
}
