// Stand-in for Minecraft's Minecraft: the client singleton with its local player, models and item renderer.
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    /**
     * Made on class load without arguments; the game builds its one instance at startup from
     * launch settings.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public Player f_91074_;
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();

    public static Minecraft m_91087_() { return INSTANCE; }

    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }

    public EntityModelSet m_167973_() { return entityModels; }

    public ItemRenderer m_91291_() { return itemRenderer; }

    public boolean m_91314_(Entity entity) { return entity.isCurrentlyGlowing(); }
}
