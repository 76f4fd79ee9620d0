// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod sends, as plain distinct objects.
package net.minecraft.core.particles;

/**
 * Bare records named after their fields, not registered particle types as in Minecraft.
 */
public class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions("f_123744_");
    public static final ParticleOptions f_123746_ = new ParticleOptions("f_123746_");
    public static final ParticleOptions f_123747_ = new ParticleOptions("f_123747_");
    public static final ParticleOptions f_123759_ = new ParticleOptions("f_123759_");
    public static final ParticleOptions f_123810_ = new ParticleOptions("f_123810_");
    public static final ParticleOptions f_123813_ = new ParticleOptions("f_123813_");
    public static final ParticleOptions f_175821_ = new ParticleOptions("f_175821_");
    public static final ParticleOptions f_175830_ = new ParticleOptions("f_175830_");
}
