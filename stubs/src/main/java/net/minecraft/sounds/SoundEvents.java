// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, as plain distinct objects.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11673_ = of("f_11673_");
    public static final SoundEvent f_11868_ = of("f_11868_");
    public static final SoundEvent f_12049_ = of("f_12049_");
    public static final SoundEvent f_12052_ = of("f_12052_");
    public static final SoundEvent f_12053_ = of("f_12053_");
    public static final SoundEvent f_12054_ = of("f_12054_");
    public static final SoundEvent f_12090_ = of("f_12090_");
    public static final SoundEvent f_12314_ = of("f_12314_");
    public static final SoundEvent f_12346_ = of("f_12346_");
    public static final SoundEvent f_12503_ = of("f_12503_");
    public static final SoundEvent f_12505_ = of("f_12505_");
    public static final SoundEvent f_12506_ = of("f_12506_");
    public static final SoundEvent f_12553_ = of("f_12553_");
    public static final SoundEvent f_144048_ = of("f_144048_");
    public static final SoundEvent f_144243_ = of("f_144243_");
    public static final SoundEvent f_276532_ = of("f_276532_");

    /**
     * Each id is the field's own name under the minecraft namespace; the game's sound events use
     * dotted sound names as ids instead.
     */
    private static SoundEvent of(String name) { return new SoundEvent(new ResourceLocation("minecraft", name)); }
}
