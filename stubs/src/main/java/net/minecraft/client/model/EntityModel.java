// Stand-in for Minecraft's EntityModel: a model of baked parts drawn for an entity.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    protected final ModelPart root;

    protected EntityModel(ModelPart root) { this.root = root; }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        root.m_104306_(poseStack, vc, light, overlay, r, g, b, a);
    }
}
