/*
 * Draws the mod's white pumpkin item on a controlled snow golem's head as an extra render layer.
 * On each call it skips golems without a pumpkin, and invisible golems that are not glowing.
 * Otherwise it pushes a pose, moves into the model's head space, then offsets, flips and scales
 * it. It hands a new white pumpkin stack to the item renderer in HEAD display context and pops the
 * pose afterwards.
 */
package zaldeto.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SnowGolemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import zaldeto.ZaldeTo;
import zaldeto.entity.ControlledSnowGolem;

public class ControlledSnowGolemHeadLayer
        extends RenderLayer<ControlledSnowGolem, SnowGolemModel<ControlledSnowGolem>> {

    private final ItemRenderer itemRenderer;

    public ControlledSnowGolemHeadLayer(
            ControlledSnowGolemRenderer renderer,
            ItemRenderer itemRenderer) {
        super(renderer);
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void m_6494_(PoseStack p, MultiBufferSource buf,
            int light, ControlledSnowGolem golem,
            float la, float las, float pt,
            float age, float yaw, float pitch) {

        // Only render the head item while the golem has its pumpkin
        if (!golem.m_29930_())
            return;

        // Hide while invisible unless glowing
        boolean glowing = Minecraft.m_91087_().m_91314_(golem) && golem.m_20145_();
        // Because glowing already requires invisibility here, a visible golem always passes, and
        // an invisible one is drawn only when the client reports it as glowing.
        if (golem.m_20145_() && !glowing)
            return;

        p.m_85836_();

        SnowGolemModel<ControlledSnowGolem> model = m_117386_();
        // Applies the head part's pivot and rotation so the pumpkin follows the head's yaw and
        // pitch.
        model.m_103851_().m_104299_(p);
        // Lifts the item by 0.34375 blocks, which is 5.5 pixels, where negative y is upward in
        // model space.
        p.m_252880_(0.0f, -0.34375f, 0.0f);
        p.m_252781_(Axis.f_252436_.m_252977_(180.0f));
        // The negative y and z scales undo the model-space flip so the item renders upright and
        // facing forward at 0.625 of its size.
        p.m_85841_(0.625f, -0.625f, -0.625f);

        // Builds a new one-item stack on every call rather than reading a stack from the golem.
        ItemStack stack = new ItemStack(ZaldeTo.WHITE_PUMPKIN_ITEM.get());

        // Passes false as the left-hand flag, along with the golem's level, the packed light, the
        // overlay derived from the golem's hurt state and the entity id as seed.
        itemRenderer.m_269491_(
                golem,
                stack,
                ItemDisplayContext.HEAD,
                false,
                p,
                buf,
                golem.m_9236_(),
                light,
                LivingEntityRenderer.m_115338_(golem, 0.0f),
                golem.m_19879_());

        // Pops the pose pushed above so these transforms do not leak into later layers.
        p.m_85849_();
    }
}
