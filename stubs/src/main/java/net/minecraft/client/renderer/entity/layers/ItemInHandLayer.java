// Stand-in for Minecraft's ItemInHandLayer: draws the item in an entity's main hand.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> parent, ItemInHandRenderer itemInHandRenderer) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing,
            float limbSwingAmount, float partialTick, float age, float headYaw, float headPitch) {
        // Only the main-hand item, always as right hand; the game draws both hands with each arm's
        // pose.
        itemInHandRenderer.renderItem(entity, entity.m_21205_(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, false,
                poseStack, buffer, light);
    }
}
