// Stand-in for Minecraft's SnowGolem: throws snowballs and may wear a pumpkin.
package net.minecraft.world.entity.animal;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;

public class SnowGolem extends PathfinderMob implements RangedAttackMob {
    private static final EntityDataAccessor<Boolean> DATA_PUMPKIN =
            SynchedEntityData.m_135353_(SnowGolem.class, EntityDataSerializers.f_135035_);

    public SnowGolem(EntityType<? extends SnowGolem> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_29934_() {
        return m_21552_().m_22268_(Attributes.f_22276_, 4.0).m_22268_(Attributes.f_22279_, 0.2);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_PUMPKIN, true);
    }

    public boolean m_29930_() { return f_19804_.m_135370_(DATA_PUMPKIN); }

    public void m_29936_(boolean pumpkin) { f_19804_.m_135381_(DATA_PUMPKIN, pumpkin); }

    @Override
    public void m_6504_(LivingEntity target, float power) {
        Snowball snowball = new Snowball(level, this);
        // This aims straight at the target's eyes. Minecraft aims 1.1 below them, adds 0.2 of the
        // horizontal distance as lift, and plays a throw sound.
        snowball.m_6686_(target.m_20185_() - m_20185_(), target.m_20188_() - snowball.m_20186_(), target.m_20189_() - m_20189_(), 1.6F, 12.0F);
        level.m_7967_(snowball);
    }
}
