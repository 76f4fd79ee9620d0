// Stand-in for Minecraft's ItemRenderer: draws an item through its custom renderer, or as one flat quad off the block atlas.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffer, Level level, int light, int overlay, int seed) {
        if (stack.m_41619_()) return;
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack.m_41720_()).getCustomRenderer();
        if (custom != null) {
            custom.m_108829_(stack, context, poseStack, buffer, light, overlay);
            return;
        }
        VertexConsumer vc = m_115222_(buffer, RenderType.m_110458_(BLOCK_ATLAS), true, stack.m_41790_());
        PoseStack.Pose pose = poseStack.m_85850_();
        // A single square replaces the game's baked item model.
        for (int i = 0; i < 4; i++) {
            vc.m_252986_(pose.m_252922_(), i / 2 - 0.5f, (i + 1) / 2 % 2 - 0.5f, 0.0f).m_6122_(255, 255, 255, 255)
                    .m_7421_(i / 2, (i + 1) / 2 % 2).m_86008_(overlay).m_85969_(light)
                    .m_252939_(pose.m_252943_(), 0.0f, 0.0f, 1.0f).m_5752_();
        }
    }

    /**
     * Ignores isItem and foil, so no glint is added; the game wraps the buffer with an enchantment
     * glint when foil is true.
     */
    public static VertexConsumer m_115222_(MultiBufferSource buffer, RenderType type, boolean isItem, boolean foil) {
        return buffer.m_6299_(type);
    }
}
