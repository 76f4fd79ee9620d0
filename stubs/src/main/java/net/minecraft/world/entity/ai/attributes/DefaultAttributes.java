// Stand-in for Minecraft's DefaultAttributes: the attribute table, vanilla types first, then what EntityAttributeCreationEvent puts.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    /**
     * Only five types are listed here, while Minecraft's table covers every living entity type.
     */
    private static final Map<EntityType<?>, AttributeSupplier> TABLE = new HashMap<>(Map.of(
            EntityType.PLAYER, Player.createAttributes().m_22265_(),
            EntityType.IRON_GOLEM, IronGolem.m_28883_().m_22265_(),
            EntityType.VILLAGER, Villager.m_35503_().m_22265_(),
            EntityType.PILLAGER, Pillager.m_33307_().m_22265_(),
            EntityType.ZOMBIE, Zombie.m_34328_().m_22265_()));

    public static AttributeSupplier getSupplier(EntityType<?> type) { return TABLE.get(type); }

    public static void put(EntityType<?> type, AttributeSupplier supplier) { TABLE.put(type, supplier); }
}
