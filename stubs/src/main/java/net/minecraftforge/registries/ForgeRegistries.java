// Stand-in for Forge's ForgeRegistries: the game registries the mod adds to.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    /**
     * Forge's fields are IForgeRegistry types, not Registry, and cover many more registries.
     */
    public static final Registry<Block> BLOCKS = make("block");
    public static final Registry<Item> ITEMS = make("item");
    public static final Registry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final Registry<SoundEvent> SOUND_EVENTS = make("sound_event");

    private static <T> Registry<T> make(String name) {
        return Registry.byKey(ResourceKey.createRegistryKey(new ResourceLocation(name)));
    }
}
