/*
 * Renders Jianjian villagers with a vanilla villager model baked from the layer location declared
 * on JianjianVillagerModel. It uses a single texture and leaves the scale step empty.
 */
package zaldeto.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import zaldeto.entity.JianjianVillager;

public class JianjianVillagerRenderer extends MobRenderer<JianjianVillager, VillagerModel<JianjianVillager>> {

    private static final ResourceLocation TEXTURE =
        ResourceLocation.fromNamespaceAndPath("zaldeto", "textures/entity/jianjian_villager.png");

    public JianjianVillagerRenderer(EntityRendererProvider.Context ctx) {
        // 0.5 is the shadow radius.
        super(ctx, new VillagerModel<>(ctx.m_174023_(JianjianVillagerModel.LAYER)), 0.5f);
    }

    /**
     * Returns the same texture for every entity.
     */
    @Override
    public ResourceLocation m_5478_(JianjianVillager entity) { return TEXTURE; }

    // No extra scaling applied
    @Override
    protected void m_7546_(JianjianVillager entity, PoseStack pose, float pt) {}
}
