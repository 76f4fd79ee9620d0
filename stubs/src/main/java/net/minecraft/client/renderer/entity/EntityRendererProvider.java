// Stand-in for Minecraft's EntityRendererProvider: builds an entity's renderer from the client's context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        public ModelPart m_174023_(ModelLayerLocation layer) { return Minecraft.m_91087_().m_167973_().m_171103_(layer); }

        /**
         * New each call; the game's context returns the one renderer it holds.
         */
        public ItemInHandRenderer m_234598_() { return new ItemInHandRenderer(Minecraft.m_91087_().m_91291_()); }
    }
}
