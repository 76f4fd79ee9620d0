// Stand-in for Minecraft's OverlayTexture: packs the white flash (u) and the red hurt tint (v) of a draw.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = pack(0.0f, false);

    public static int pack(float white, boolean hurt) { return (int) (white * 15) | (hurt ? 3 : 10) << 16; }
}
