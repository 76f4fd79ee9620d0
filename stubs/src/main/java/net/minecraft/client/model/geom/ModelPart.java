// Stand-in for Minecraft's ModelPart: at most one box at a pivot, with named children.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    // corners of each face of a box: bit 1 = max x, bit 2 = max y, bit 4 = max z
    private static final int[][] FACES = {{0, 4, 6, 2}, {1, 3, 7, 5}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}};
    private final float x, y, z;
    private final float[] box;
    private final Map<String, ModelPart> children;

    /** Pivot in pixels; box as {minX, minY, minZ, maxX, maxY, maxZ} in pixels relative to the pivot, or null. */
    public ModelPart(float x, float y, float z, float[] box, Map<String, ModelPart> children) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.box = box;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void m_104299_(PoseStack poseStack) { poseStack.m_252880_(x / 16f, y / 16f, z / 16f); }

    public void m_104306_(PoseStack poseStack, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        poseStack.m_85836_();
        m_104299_(poseStack);
        PoseStack.Pose pose = poseStack.m_85850_();
        for (int f = 0; box != null && f < 6; f++) {
            float sign = f % 2 == 0 ? -1 : 1;
            for (int i = 0; i < 4; i++) {
                int c = FACES[f][i];
                vc.m_252986_(pose.m_252922_(), box[(c & 1) * 3] / 16f, box[1 + (c >> 1 & 1) * 3] / 16f, box[2 + (c >> 2) * 3] / 16f)
                        .m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255))
                        .m_7421_(i / 2, (i + 1) / 2 % 2).m_86008_(overlay).m_85969_(light)
                        .m_252939_(pose.m_252943_(), f / 2 == 0 ? sign : 0, f / 2 == 1 ? sign : 0, f / 2 == 2 ? sign : 0)
                        .m_5752_();
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(poseStack, vc, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }
}
