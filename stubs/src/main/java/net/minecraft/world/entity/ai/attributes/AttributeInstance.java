// Stand-in for Minecraft's AttributeInstance: one attribute's value on one entity (no modifiers).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public double getValue() { return baseValue; }

    public void m_22100_(double value) { this.baseValue = value; }
}
