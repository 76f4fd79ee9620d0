// Stand-in for Minecraft's Phantom: a flying enemy that burns in the sun.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Has no swooping or circling attack, unlike the real phantom.
 */
public class Phantom extends Mob implements Enemy {
    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    @Override public SoundSource m_5720_() { return SoundSource.HOSTILE; }

    @Override
    public void m_8107_() {
        if (m_6084_() && m_21527_()) setSecondsOnFire(8);
        super.m_8107_();
    }
}
