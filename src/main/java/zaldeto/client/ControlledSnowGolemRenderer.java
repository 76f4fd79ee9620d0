/*
 * Renders controlled snow golems with the vanilla snow golem model and one fixed texture. The
 * model is baked from the mod's own layer location. The constructor attaches the pumpkin head
 * layer and gives it the client's item renderer, which that layer needs to draw the item.
 */
package zaldeto.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SnowGolemModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import zaldeto.entity.ControlledSnowGolem;

public class ControlledSnowGolemRenderer
        extends MobRenderer<ControlledSnowGolem, SnowGolemModel<ControlledSnowGolem>> {

        /**
         * The constructor bakes this location, so a layer definition must already be registered
         * under it.
         */
        public static final ModelLayerLocation LAYER = new ModelLayerLocation(
                        ResourceLocation.fromNamespaceAndPath("zaldeto", "controlled_snow_golem"), "main");
        private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("zaldeto",
                        "textures/entity/controlled_snow_golem.png");

        public ControlledSnowGolemRenderer(EntityRendererProvider.Context ctx) {
                // 0.5 is the shadow radius.
                super(ctx, new SnowGolemModel<>(ctx.m_174023_(LAYER)), 0.5f);
                this.m_115326_(new ControlledSnowGolemHeadLayer(
                                this,
                                Minecraft.m_91087_().m_91291_()));
        }

        @Override
        public ResourceLocation m_5478_(ControlledSnowGolem e) {
                // Every golem gets the same texture whatever its state.
                return TEXTURE;
        }
}
