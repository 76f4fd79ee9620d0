// Stand-in for Minecraft's LivingEntityRenderer: draws a living entity's model, then its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /**
     * shadowRadius is dropped; the game stores it as the renderer's shadow size.
     */
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override public M m_7200_() { return model; }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {}

    protected float m_6931_(T entity, float partialTick) { return 0.0f; }

    protected boolean m_5933_(T entity) { return !entity.m_20145_(); }

    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        return OverlayTexture.pack(whiteOverlay, entity.hurtTime > 0);
    }

    @Override public void render(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - yaw));
        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_252880_(0.0f, -1.5f, 0.0f);
        if (m_5933_(entity)) {
            int overlay = m_115338_(entity, m_6931_(entity, partialTick));
            model.renderToBuffer(poseStack, buffer.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, overlay, 1, 1, 1, 1);
        }
        for (RenderLayer<T, M> layer : layers) {
            // Limb swing, head yaw and pitch are passed as zero; the game passes the entity's
            // animated values.
            layer.m_6494_(poseStack, buffer, light, entity, 0.0f, 0.0f, partialTick, entity.f_19797_ + partialTick, 0.0f, 0.0f);
        }
        poseStack.m_85849_();
    }
}
