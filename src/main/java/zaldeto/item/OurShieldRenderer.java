package zaldeto.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Custom BlockEntityWithoutLevelRenderer that renders the Pama shield
 * with our shield texture instead of the default Minecraft
 * shield texture. Uses the shield model with our custom texture.
 */
public class OurShieldRenderer extends BlockEntityWithoutLevelRenderer {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "zaldeto", "textures/entity/shield/shield.png");

    private ShieldModel shieldModel;
    
    public OurShieldRenderer(BlockEntityRenderDispatcher dispatcher,
                              EntityModelSet modelSet) {
        super(dispatcher, modelSet);
    }

    /**
     * The model is built on first render and cached for every later call.
     */
    private ShieldModel getModel() {
        if (shieldModel == null) {
            shieldModel = new ShieldModel(
                    Minecraft.m_91087_().m_167973_()
                            .m_171103_(ModelLayers.f_171179_));
        }
        return shieldModel;
    }

    @Override
    public void m_108829_(ItemStack itemStack, ItemDisplayContext displayContext,
                              PoseStack poseStack, MultiBufferSource buffer,
                              int packedLight, int packedOverlay) {

        ShieldModel model = getModel();

        // Render with our custom texture.
        // We DO NOT use vanilla ShieldItem.has/getColor tinting.
        RenderType renderType = RenderType.m_110458_(TEXTURE);
        // The stack's m_41790_ result is passed as the glint flag, drawn over our texture.
        VertexConsumer vc = ItemRenderer.m_115222_(buffer, renderType, 
                true, itemStack.m_41790_());

        // Every transform below sits between this push and the pop at the end, so none leaks into
        // later rendering. The two calls must stay paired.
        poseStack.m_85836_();

        // Scale model Y and Z by -1 to flip the model coordinates
        poseStack.m_85841_(1.0f, -1.0f, -1.0f);

        // Turn the shield around for the left hand
        if (displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            // A 180 degree turn about Axis.f_252436_, applied after the flip above.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
        }

        // Adjust first-person position while blocking (slightly lowered and leaned)
        if (displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            Minecraft mc = Minecraft.m_91087_();
            // The offset applies only while the local player is using this exact stack (reference
            // equality). An identical shield elsewhere is not shifted.
            if (mc.f_91074_ != null && mc.f_91074_.m_6117_() && mc.f_91074_.m_21211_() == itemStack) {
                // Shift down by 0.08 units
                poseStack.m_252880_(0.0f, -0.08f, 0.0f);
                // Tilt slightly as it rests on the arm
                poseStack.m_252781_(Axis.f_252403_.m_252977_(8.0f));
            }
        }

        // Render shield handle and plate
        model.m_103711_().m_104306_(poseStack, vc, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
        // Both parts draw with all four color factors at 1.0, so the texture's own colors show
        // unchanged.
        model.m_103701_().m_104306_(poseStack, vc, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }
}
