// Stand-in for Minecraft's ItemInHandRenderer: draws an item held by a living entity.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) { this.itemRenderer = itemRenderer; }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Unlike Minecraft, empty stacks are not skipped and the seed omits the context ordinal.
        itemRenderer.m_269491_(entity, stack, context, leftHand, poseStack, buffer, entity.m_9236_(), light,
                OverlayTexture.f_118083_, entity.m_19879_());
    }
}
