// Stand-in for Minecraft's BlockState: a placed block (blocks here have no properties).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }

    public boolean m_60795_() { return block.properties.air; }

    /**
     * Anything but air or liquid is solid here, while the game judges by the block's shape.
     */
    public boolean isSolid() { return !block.properties.air && !block.properties.liquid; }

    public FluidState m_60819_() { return new FluidState(block.properties.liquid ? FluidTags.f_13131_ : null); }

    public boolean m_60804_(LevelAccessor level, BlockPos pos) { return isSolid(); }

    public boolean m_60838_(LevelAccessor level, BlockPos pos) { return isSolid(); }
}
