// Stand-in for Minecraft's LevelAccessor: what spawn rules and Forge events read of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    BlockState m_8055_(BlockPos pos);

    boolean m_45527_(BlockPos pos);

    boolean m_5776_();
}
