// Stand-in for Minecraft's VillagerModel: head with nose, body, folded arms and legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

public class VillagerModel<T extends Entity> extends EntityModel<T> {
    public VillagerModel(ModelPart root) { super(root); }

    /**
     * Unlike Minecraft's mesh, there is no hat, hat rim or jacket, and the nose sits outside the
     * head.
     */
    public static MeshDefinition m_171052_() {
        CubeDeformation g = CubeDeformation.f_171458_;
        return new MeshDefinition()
                .part("head", g, 0, 0, 0, -4, -10, -4, 8, 10, 8)
                .part("nose", g, 0, -2, 0, -1, -1, -6, 2, 4, 2)
                .part("body", g, 0, 0, 0, -4, 0, -3, 8, 12, 6)
                .part("arms", g, 0, 3, -1, -8, -2, -2, 16, 4, 4)
                .part("right_leg", g, -2, 12, 0, -2, 0, -2, 4, 12, 4)
                .part("left_leg", g, 2, 12, 0, -2, 0, -2, 4, 12, 4);
    }
}
