// Stand-in for Minecraft's CreeperModel: head, body and four short legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

public class CreeperModel<T extends Entity> extends EntityModel<T> {
    public CreeperModel(ModelPart root) { super(root); }

    /**
     * Parts get no texture offsets here, unlike Minecraft's layer, which maps each box to its own
     * texture area.
     */
    public static LayerDefinition m_170525_(CubeDeformation g) {
        return LayerDefinition.m_171565_(new MeshDefinition()
                .part("head", g, 0, 6, 0, -4, -8, -4, 8, 8, 8)
                .part("body", g, 0, 6, 0, -4, 0, -2, 8, 12, 4)
                .part("right_hind_leg", g, -2, 18, 4, -2, 0, -2, 4, 6, 4)
                .part("left_hind_leg", g, 2, 18, 4, -2, 0, -2, 4, 6, 4)
                .part("right_front_leg", g, -2, 18, -4, -2, 0, -2, 4, 6, 4)
                .part("left_front_leg", g, 2, 18, -4, -2, 0, -2, 4, 6, 4), 64, 32);
    }
}
