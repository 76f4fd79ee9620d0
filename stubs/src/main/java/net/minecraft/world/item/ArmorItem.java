// Stand-in for Minecraft's ArmorItem: armor of a material, worn in its type's slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Unlike the real class, adds no armor attribute modifiers and has no dispenser equipping.
 */
public class ArmorItem extends Item implements Equipable {
    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        public EquipmentSlot getSlot() { return slot; }
    }

    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial getMaterial() { return material; }

    public Type getType() { return type; }

    public int getDefense() { return material.m_7366_(type); }

    @Override public EquipmentSlot m_40402_() { return type.getSlot(); }
}
