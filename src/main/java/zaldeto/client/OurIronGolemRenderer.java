/*
 * Renders the mod's iron golem with the vanilla iron golem model, baked from its own layer
 * location, and its own base texture. Two layers are added in order. The first is an anonymous
 * crack overlay that picks a vanilla crackiness texture from the golem's current health ratio and
 * redraws the outer renderer's model with it. The second is the eye-sphere head layer.
 */
package zaldeto.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.IronGolemModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

import zaldeto.entity.OurIronGolem;

public class OurIronGolemRenderer extends MobRenderer<OurIronGolem, IronGolemModel<OurIronGolem>> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("zaldeto", "our_iron_golem"), "main");
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "zaldeto", "textures/entity/our_iron_golem.png");
    private static final ResourceLocation CRACK_1 = ResourceLocation.fromNamespaceAndPath(
            "minecraft", "textures/entity/iron_golem/iron_golem_crackiness_low.png");
    private static final ResourceLocation CRACK_2 = ResourceLocation.fromNamespaceAndPath(
            "minecraft", "textures/entity/iron_golem/iron_golem_crackiness_medium.png");
    private static final ResourceLocation CRACK_3 = ResourceLocation.fromNamespaceAndPath(
            "minecraft", "textures/entity/iron_golem/iron_golem_crackiness_high.png");

    public OurIronGolemRenderer(EntityRendererProvider.Context ctx) {
        // 0.7 is the shadow radius.
        super(ctx, new IronGolemModel<>(ctx.m_174023_(LAYER)), 0.7f);
        this.m_115326_(new RenderLayer<OurIronGolem, IronGolemModel<OurIronGolem>>(this) {
            @Override
            public void m_6494_(PoseStack p, MultiBufferSource buf,
                             int light, OurIronGolem golem,
                             float la, float las, float pt,
                             float age, float yaw, float pitch) {
                // Invisible golems get no crack overlay.
                if (golem.m_20145_()) return;
                // For example, 30 health out of 100 gives 0.3. If max health were 0, the ratio
                // would be NaN or infinite, every comparison below would fail, and no crack would
                // be drawn.
                float ratio = golem.m_21223_() / golem.m_21233_();
                // Thresholds are checked from the lowest up: 0.3 fails the 0.25 check but passes
                // 0.50, which selects CRACK_2, while a ratio of 0.75 or more selects nothing.
                ResourceLocation tex = ratio < 0.25f ? CRACK_3
                                     : ratio < 0.50f ? CRACK_2
                                     : ratio < 0.75f ? CRACK_1 : null;
                if (tex == null) return;
                IronGolemModel<OurIronGolem> model = OurIronGolemRenderer.this.m_7200_();
                // Redraws the model with the crack texture and a white tint of (1, 1, 1), which
                // leaves the texture's colours unchanged.
                m_117376_(model, tex, p, buf, light, golem, 1f, 1f, 1f);
            }
        });
        // Added after the crack layer, so the eyes are drawn on top of the cracks.
        this.m_115326_(new OurGolemHeadLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(OurIronGolem e) { return TEXTURE; }
}
