// Stand-in for Minecraft's ThrownPotion: a thrown potion item that breaks on what it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class ThrownPotion extends Projectile implements ItemSupplier {
    private ItemStack item = ItemStack.f_41583_;

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }

    public ThrownPotion(Level level, LivingEntity thrower) { super(EntityType.POTION, level, thrower); }

    public void m_37446_(ItemStack item) { this.item = item; }

    @Override public ItemStack m_7846_() { return item; }

    @Override protected double gravity() { return 0.05; }

    /**
     * Unlike Minecraft, breaking applies no effects or splash here; the potion is just removed.
     */
    @Override protected void m_5790_(EntityHitResult result) { m_146870_(); }
}
