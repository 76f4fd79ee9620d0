/*
 * Draws cured villagers using the vanilla villager model, baked from their own layer location,
 * with one fixed texture and no added render layers.
 */
package zaldeto.client;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import zaldeto.entity.CuredVillager;

public class CuredVillagerRenderer extends MobRenderer<CuredVillager, VillagerModel<CuredVillager>> {

    /**
     * The constructor bakes this location, so a layer definition has to be registered under it
     * first.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("zaldeto", "cured_villager"), "main");

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "zaldeto", "textures/entity/cured_villager.png");

    public CuredVillagerRenderer(EntityRendererProvider.Context ctx) {
        // 0.5 is the shadow radius; no layers are added, so only the base model is drawn.
        super(ctx, new VillagerModel<>(ctx.m_174023_(LAYER)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(CuredVillager entity) { return TEXTURE; }
}
