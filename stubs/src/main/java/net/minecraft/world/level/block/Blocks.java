// Stand-in for Minecraft's Blocks: the pumpkins the mod names, and air, stone and water for a host's level.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * These blocks carry no strength or sound, unlike Minecraft's.
 */
public class Blocks {
    public static final Block AIR = new Block(Properties.m_284310_().air());
    public static final Block STONE = new Block(Properties.m_284310_());
    public static final Block WATER = new Block(Properties.m_284310_().liquid());
    public static final Block f_50133_ = new Block(Properties.m_284310_());
    public static final Block f_50143_ = new Block(Properties.m_284310_());
}
