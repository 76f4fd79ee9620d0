// Stand-in for Minecraft's Snowball: hits for no damage and is gone.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class Snowball extends Projectile implements ItemSupplier {
    public Snowball(EntityType<? extends Snowball> type, Level level) { super(type, level); }

    public Snowball(Level level, LivingEntity thrower) { super(EntityType.SNOWBALL, level, thrower); }

    public Snowball(Level level, double x, double y, double z) {
        this(EntityType.SNOWBALL, level);
        m_6034_(x, y, z);
    }

    @Override public ItemStack m_7846_() { return new ItemStack(Items.f_42452_); }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Always no damage here; in Minecraft a snowball deals 3 to a blaze.
        result.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), 0.0F);
        m_146870_();
    }
}
