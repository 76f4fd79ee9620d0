// Stand-in for Minecraft's Zombie: burns in the sun while m_5884_ is true.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_34328_() {
        return m_33035_().m_22268_(Attributes.f_22277_, 35.0).m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22281_, 3.0).m_22268_(Attributes.f_22284_, 2.0);
    }

    public boolean m_5884_() { return true; }

    @Override
    public void m_8107_() {
        // Unlike Minecraft, a worn helmet doesn't stop the burning here.
        if (m_6084_() && m_5884_() && m_21527_()) setSecondsOnFire(8);
        super.m_8107_();
    }
}
