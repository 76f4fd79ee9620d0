/*
 * A SkeletonModel for mobs that are both a Mob and a RangedAttackMob. It adds only a layer key,
 * and its constructor hands the given root part unchanged to SkeletonModel.
 */
package zaldeto.client;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class ControlledSkeletonModel<T extends Mob & RangedAttackMob> extends SkeletonModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("zaldeto", "controlled_skeleton"), "main");

    public ControlledSkeletonModel(ModelPart root) {
        super(root);
    }
}
