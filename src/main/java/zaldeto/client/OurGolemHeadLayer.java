/*
 * Draws two glowing spheres of a single colour as eyes on the custom iron golem's head. The render
 * pass pushes a pose, applies the head part's transform and a pixel-to-block scale, then emits
 * both spheres into one buffer using the current pose and normal matrices. sphere breaks a sphere
 * into latitude and longitude quads, and vertex writes each corner at maximum light. A caught
 * exception ends the drawing early, but the pose is still popped.
 */
package zaldeto.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.IronGolemModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import zaldeto.entity.OurIronGolem;

public class OurGolemHeadLayer extends RenderLayer<OurIronGolem, IronGolemModel<OurIronGolem>> {

    private static final ResourceLocation EYE_TEX =
        ResourceLocation.fromNamespaceAndPath("zaldeto", "textures/entity/pama_eyes.png");
    /**
     * sphere unpacks 0x33BBFF into red 51, green 187 and blue 255.
     */
    private static final int EYE_COLOR  = 0x33BBFF;
    /**
     * Half the gap between the eyes: the spheres sit at x = -2 and x = +2 pixels.
     */
    private static final float EYE_X    = 2.0f;
    // Eye centres in pixels from the head's pivot: y down, -z to the front
    private static final float EYE_Y    = -8.0f;
    private static final float EYE_Z    = -5.6f;
    /**
     * Sphere radius in pixels; after the 1/16 scale it is 0.08125 blocks.
     */
    private static final float EYE_R    = 1.3f;

    public OurGolemHeadLayer(RenderLayerParent<OurIronGolem, IronGolemModel<OurIronGolem>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack p, MultiBufferSource buf,
                         int light, OurIronGolem golem,
                         float la, float las, float pt,
                         float age, float yaw, float pitch) {
        p.m_85836_();
        try {
            // Apply the head transform so the eyes follow the golem's head
            ModelPart head = m_117386_().m_142109_().m_171324_("head");
            // Moves the pose into the head's pivot and rotation, so every coordinate below is
            // relative to the head.
            head.m_104299_(p);
            // After this, the EYE_ constants act as pixel offsets; for example EYE_Z of -5.6
            // becomes -0.35 blocks.
            p.m_85841_(0.0625f, 0.0625f, 0.0625f); // pixels to blocks

            // Positions are transformed by m and normals by n, both read once and shared by the
            // two spheres.
            Matrix4f m = p.m_85850_().m_252922_();
            Matrix3f n = p.m_85850_().m_252943_();
            // Both eyes go into the same buffer, obtained for the eye texture.
            VertexConsumer vc = buf.m_6299_(RenderType.m_110488_(EYE_TEX));
            // The left and right eyes differ only in the sign of x.
            sphere(vc, m, n, -EYE_X, EYE_Y, EYE_Z, EYE_R, EYE_COLOR);
            sphere(vc, m, n,  EYE_X, EYE_Y, EYE_Z, EYE_R, EYE_COLOR);
        } catch (Exception ignored) {}
        // Runs after the try block, so the pose stack is restored even when an exception was
        // caught.
        p.m_85849_();
    }

    /**
     * Writes one corner in this order: transformed position, the colour at full alpha, texture
     * coordinates, the default overlay, packed light 0xF000F0 and the transformed normal. 0xF000F0
     * is maximum block and sky light, so the eyes ignore scene lighting.
     */
    private static void vertex(VertexConsumer vc, Matrix4f m, Matrix3f n,
                                float x, float y, float z, float nx, float ny, float nz,
                                int r, int g, int b, float u, float v) {
        vc.m_252986_(m, x, y, z).m_6122_(r, g, b, 255)
          .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_)
          .m_85969_(0xF000F0).m_252939_(n, nx, ny, nz).m_5752_();
    }

    /**
     * Emits a sphere of radius r around (cx, cy, cz) as rings by rings*2 quads; with rings = 10
     * that is 200 quads, or 800 vertices, per eye.
     */
    private static void sphere(VertexConsumer vc, Matrix4f m, Matrix3f n,
                                float cx, float cy, float cz, float r, int color) {
        // Splits the 0xRRGGBB value into three channels from 0 to 255.
        int red   = (color >> 16) & 0xFF;
        int green = (color >> 8)  & 0xFF;
        int blue  = color          & 0xFF;
        int rings = 10;
        // dp = PI/10 serves as both steps: 10 latitude steps cover 0 to PI, and 20 longitude steps
        // cover 0 to 2*PI.
        float dp  = (float)(Math.PI / rings);
        for (int i = 0; i < rings; i++) {
            float p1 = i * dp, p2 = (i + 1) * dp;
            for (int j = 0; j < rings * 2; j++) {
                float t1 = j * dp, t2 = (j + 1) * dp;
                // On a unit sphere each point is its own outward normal, so the unscaled x, y and
                // z are passed as normals below. At i = 0, p1 = 0, so corners 1 and 4 both land on
                // the pole at y = cy + r and the quad narrows to a triangle.
                float x1=(float)(Math.sin(p1)*Math.cos(t1)), y1=(float)Math.cos(p1), z1=(float)(Math.sin(p1)*Math.sin(t1));
                float x2=(float)(Math.sin(p2)*Math.cos(t1)), y2=(float)Math.cos(p2), z2=(float)(Math.sin(p2)*Math.sin(t1));
                float x3=(float)(Math.sin(p2)*Math.cos(t2)), y3=(float)Math.cos(p2), z3=(float)(Math.sin(p2)*Math.sin(t2));
                float x4=(float)(Math.sin(p1)*Math.cos(t2)), y4=(float)Math.cos(p1), z4=(float)(Math.sin(p1)*Math.sin(t2));
                // The corners go from p1 to p2 at t1, then back at t2, keeping one winding order.
                // UVs 0,0 / 0,1 / 1,1 / 1,0 stretch the whole eye texture over every quad.
                vertex(vc,m,n, cx+x1*r,cy+y1*r,cz+z1*r, x1,y1,z1, red,green,blue, 0,0);
                vertex(vc,m,n, cx+x2*r,cy+y2*r,cz+z2*r, x2,y2,z2, red,green,blue, 0,1);
                vertex(vc,m,n, cx+x3*r,cy+y3*r,cz+z3*r, x3,y3,z3, red,green,blue, 1,1);
                vertex(vc,m,n, cx+x4*r,cy+y4*r,cz+z4*r, x4,y4,z4, red,green,blue, 1,0);
            }
        }
    }
}
