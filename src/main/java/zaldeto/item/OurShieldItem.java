/*
 * Defines a shield item with 252 durability that is drawn on the client through OurShieldRenderer.
 * The renderer is built the first time it is requested and then reused.
 */
package zaldeto.item;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Shield item with:
 * - Custom shield renderer
 * - 252 durability
 */
public class OurShieldItem extends ShieldItem {

    public OurShieldItem() {
        // 252 durability
        super(new Item.Properties()
                .m_41503_(252));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Cached per extensions object; it stays null until the first render request.
            private OurShieldRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Lazy creation defers reading the game's dispatcher and model set until
                // rendering, instead of doing it when the item is constructed.
                if (renderer == null) {
                    BlockEntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_167982_();
                    EntityModelSet modelSet = Minecraft.m_91087_().m_167973_();
                    renderer = new OurShieldRenderer(dispatcher, modelSet);
                }
                return renderer;
            }
        });
    }
}
