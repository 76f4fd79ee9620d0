// Stand-in for Minecraft's FluidState: the fluid in a block, if any.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(TagKey tag) {
    /**
     * Matches one tag only, while Minecraft checks the fluid against any tag it belongs to.
     */
    public boolean m_205070_(TagKey key) { return key.equals(tag); }
}
