// Stand-in for Minecraft's BlockBehaviour: a block's properties (solid cube by default).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        boolean air, liquid;
        float strength;
        SoundType sound;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * Only stored here, while the game sets hardness and blast resistance from it.
         */
        public Properties m_60978_(float strength) { this.strength = strength; return this; }

        public Properties m_60918_(SoundType sound) { this.sound = sound; return this; }

        public Properties air() { this.air = true; return this; }

        public Properties liquid() { this.liquid = true; return this; }
    }
}
