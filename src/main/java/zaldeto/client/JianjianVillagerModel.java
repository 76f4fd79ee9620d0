/*
 * Provides a villager model subclass typed to JianjianVillager that adds nothing but a layer
 * location.
 */
package zaldeto.client;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

import zaldeto.entity.JianjianVillager;

public class JianjianVillagerModel extends VillagerModel<JianjianVillager> {
    /**
     * The Jianjian renderer bakes from this location but builds a plain VillagerModel from it
     * rather than this class.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("zaldeto", "jianjian_villager"), "main");

    public JianjianVillagerModel(ModelPart root) {
        super(root);
    }
}
