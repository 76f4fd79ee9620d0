/*
 * Makes a placeable block item wearable by reporting the head as its equipment slot, so it can be
 * worn as well as placed.
 */
package zaldeto.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * A block item that can be worn on the head.
 */
public class FactionConverterItem extends BlockItem implements Equipable {

    public FactionConverterItem(Block block, Item.Properties props) {
        super(block, props);
    }

    @Override
    public EquipmentSlot m_40402_() {
        return EquipmentSlot.HEAD;
    }
}
