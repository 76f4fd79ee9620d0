// Stand-in for Minecraft's AbstractIllager: an illager raider with an arm pose.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public abstract class AbstractIllager extends Raider {
    public enum IllagerArmPose { CROSSED, ATTACKING, SPELLCASTING, BOW_AND_ARROW, CROSSBOW_HOLD, NEUTRAL }

    protected AbstractIllager(EntityType<? extends AbstractIllager> type, Level level) { super(type, level); }

    public IllagerArmPose m_6768_() { return IllagerArmPose.CROSSED; }

    @Override public MobType m_6336_() { return MobType.f_21640_; }
}
