// Stand-in for Minecraft's Creeper: swells toward its fuse and then explodes, hurting what is near.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private static final int MAX_SWELL = 30;
    private int oldSwell, swell, swellDir = -1;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_32318_() { return m_33035_().m_22268_(Attributes.f_22279_, 0.25); }

    public int getSwellDir() { return swellDir; }

    public void setSwellDir(int dir) { this.swellDir = dir; }

    public float m_32320_(float partialTick) { return (oldSwell + (swell - oldSwell) * partialTick) / (MAX_SWELL - 2); }

    @Override
    public void m_8119_() {
        oldSwell = swell;
        swell = Math.max(0, swell + swellDir);
        if (swell >= MAX_SWELL && !level.f_46443_) {
            // Each living entity within 3 blocks takes a flat 6 here, while Minecraft sets off a
            // power-3 explosion that breaks blocks.
            for (LivingEntity e : level.m_45976_(LivingEntity.class, m_20191_().m_82400_(3)))
                if (e != this) e.m_6469_(m_269291_().explosion(this), 6.0F);
            m_146870_();
            return;
        }
        super.m_8119_();
    }
}
