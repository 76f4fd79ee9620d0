// Stand-in for Minecraft's ThrownItemRenderer: draws a thrown entity as the item it shows.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemDisplayContext;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    private final ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();

    public ThrownItemRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override public ResourceLocation m_5478_(T entity) { return ItemRenderer.BLOCK_ATLAS; }

    @Override public void render(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Draws the item with no scaling or turning toward the camera, both of which the game's
        // renderer applies.
        itemRenderer.m_269491_(null, entity.m_7846_(), ItemDisplayContext.GROUND, false, poseStack, buffer,
                entity.m_9236_(), light, OverlayTexture.f_118083_, entity.m_19879_());
    }
}
