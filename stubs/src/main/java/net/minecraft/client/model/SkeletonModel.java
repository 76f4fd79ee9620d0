// Stand-in for Minecraft's SkeletonModel: a humanoid with thin arms and legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class SkeletonModel<T extends Mob & RangedAttackMob> extends HumanoidModel<T> {
    public SkeletonModel(ModelPart root) { super(root); }

    public static LayerDefinition m_170942_() {
        CubeDeformation g = CubeDeformation.f_171458_;
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(g, 0)
                .part("right_arm", g, -5, 2, 0, -1, -2, -1, 2, 12, 2)
                .part("left_arm", g, 5, 2, 0, -1, -2, -1, 2, 12, 2)
                .part("right_leg", g, -2, 12, 0, -1, 0, -1, 2, 12, 2)
                .part("left_leg", g, 2, 12, 0, -1, 0, -1, 2, 12, 2), 64, 32);
    }
}
