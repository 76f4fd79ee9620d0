// Stand-in host side: a MultiBufferSource that records every draw instead of drawing it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RecordingBufferSource implements MultiBufferSource {
    public final List<Draw> draws = new ArrayList<>();

    @Override public VertexConsumer m_6299_(RenderType type) {
        // Each call gets a new Draw, even for a repeated type, whereas Minecraft's buffer sources
        // reuse one builder per type.
        Draw draw = new Draw(type);
        draws.add(draw);
        return draw;
    }

    /**
     * One buffer handed out: its render type, vertex count, last colour (ARGB), last overlay, pose at the first vertex,
     * and the corners of the box around where its vertices landed (in blocks).
     */
    public static final class Draw implements VertexConsumer {
        public final RenderType type;
        public int vertices, color, overlay;
        public Matrix4f pose;
        public final Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);

        Draw(RenderType type) { this.type = type; }

        @Override public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
            if (vertices++ == 0) pose = new Matrix4f(m);
            Vector3f at = m.transformPosition(x, y, z, new Vector3f());
            min.min(at);
            max.max(at);
            return this;
        }

        @Override public VertexConsumer m_6122_(int r, int g, int b, int a) {
            color = a << 24 | r << 16 | g << 8 | b;
            return this;
        }

        @Override public VertexConsumer m_7421_(float u, float v) { return this; }

        @Override public VertexConsumer m_86008_(int overlay) {
            this.overlay = overlay;
            return this;
        }

        @Override public VertexConsumer m_85969_(int light) { return this; }

        @Override public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }

        @Override public void m_5752_() {}

        @Override public String toString() { return type + " x" + vertices; }
    }
}
