// Stand-in for Minecraft's SwordItem: its damage is its own plus its tier's bonus.
package net.minecraft.world.item;

public class SwordItem extends Item {
    private final float damage;

    public SwordItem(Tiers tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
        this.damage = attackDamage + tier.getAttackDamageBonus();
    }

    public float getDamage() { return damage; }
}
