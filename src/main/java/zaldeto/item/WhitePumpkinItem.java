package zaldeto.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * A special wearable head item – the White Pumpkin.
 * Extends BlockItem so it can be placed, and implements Equipable so
 * it can be worn on the head.
 */
public class WhitePumpkinItem extends BlockItem implements Equipable {

    public WhitePumpkinItem(Block block, Item.Properties props) {
        super(block, props);
    }

    /**
     * As a BlockItem it still places its block when used on one; HEAD is the slot it goes to when
     * worn.
     */
    @Override
    public EquipmentSlot m_40402_() {
        return EquipmentSlot.HEAD;
    }
}
