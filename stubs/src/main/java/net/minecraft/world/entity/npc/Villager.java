// Stand-in for Minecraft's Villager (no trading or brain here).
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_35503_() {
        return m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48.0);
    }

    /**
     * The real offspring also takes a villager type from a parent or biome.
     */
    @Override public Villager m_142606_(ServerLevel level, AgeableMob other) { return new Villager(EntityType.VILLAGER, level); }
}
