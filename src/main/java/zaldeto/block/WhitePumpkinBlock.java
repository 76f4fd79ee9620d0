/*
 * Sets up a plain block the same way as the faction converter block, differing only in the
 * SoundType constant it passes.
 */
package zaldeto.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WhitePumpkinBlock extends Block {
    public WhitePumpkinBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0f).m_60918_(SoundType.f_56736_));
    }
}
