// Stand-in for Minecraft's ClientLevel: a client-side level, where particles and entity events are shown.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;

public class ClientLevel extends Level {
    public ClientLevel() { super(true, Biomes.PLAINS); }
}
