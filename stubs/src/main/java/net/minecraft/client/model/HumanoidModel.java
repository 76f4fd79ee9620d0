// Stand-in for Minecraft's HumanoidModel: head, body, arms and legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public HumanoidModel(ModelPart root) { super(root); }

    public static MeshDefinition m_170681_(CubeDeformation g, float y) {
        // Six parts only; the game's mesh also has a hat part, which this stub leaves out.
        return new MeshDefinition()
                .part("head", g, 0, y, 0, -4, -8, -4, 8, 8, 8)
                .part("body", g, 0, y, 0, -4, 0, -2, 8, 12, 4)
                .part("right_arm", g, -5, y + 2, 0, -3, -2, -2, 4, 12, 4)
                .part("left_arm", g, 5, y + 2, 0, -1, -2, -2, 4, 12, 4)
                .part("right_leg", g, -2, y + 12, 0, -2, 0, -2, 4, 12, 4)
                .part("left_leg", g, 2, y + 12, 0, -2, 0, -2, 4, 12, 4);
    }
}
