// Stand-in for Minecraft's Tiers: the diamond tier's attack bonus.
package net.minecraft.world.item;

public enum Tiers {
    DIAMOND(3.0F);

    private final float attackDamageBonus;

    Tiers(float attackDamageBonus) { this.attackDamageBonus = attackDamageBonus; }

    public float getAttackDamageBonus() { return attackDamageBonus; }
}
