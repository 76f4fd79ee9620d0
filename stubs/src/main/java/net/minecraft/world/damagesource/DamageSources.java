// Stand-in for Minecraft's DamageSources: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269063_() { return new DamageSource("drown", null); }

    public DamageSource m_269425_() { return new DamageSource("generic", null); }

    /**
     * The projectile is dropped; Minecraft sources also keep the direct entity.
     */
    public DamageSource m_269390_(Entity projectile, Entity owner) { return new DamageSource("thrown", owner); }

    public DamageSource mobAttack(Entity mob) { return new DamageSource("mob", mob); }

    public DamageSource playerAttack(Entity player) { return new DamageSource("player", player); }

    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource("arrow", owner); }

    public DamageSource onFire() { return new DamageSource("onFire", null); }

    public DamageSource explosion(Entity source) { return new DamageSource("explosion", source); }
}
