// Stand-in for Minecraft's MobType: the kinds of mob the mod names.
package net.minecraft.world.entity;

public record MobType(String name) {
    public static final MobType UNDEFINED = new MobType("undefined");
    public static final MobType f_21640_ = new MobType("illager");
}
