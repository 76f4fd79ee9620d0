// Stand-in for Minecraft's RenderLayer: an extra drawing on top of an entity's model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    private final RenderLayerParent<T, M> parent;

    public RenderLayer(RenderLayerParent<T, M> parent) { this.parent = parent; }

    public M m_117386_() { return parent.m_7200_(); }

    public abstract void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing,
            float limbSwingAmount, float partialTick, float age, float headYaw, float headPitch);

    protected static <T extends LivingEntity> void m_117376_(EntityModel<T> model, ResourceLocation texture,
            PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float r, float g, float b) {
        model.renderToBuffer(poseStack, buffer.m_6299_(RenderType.m_110458_(texture)), light,
                LivingEntityRenderer.m_115338_(entity, 0.0f), r, g, b, 1.0f);
    }
}
