// Stand-in for Forge's EntityJoinLevelEvent: an entity is being added to a level (cancel keeps it out), fresh or loaded with its chunk.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityJoinLevelEvent extends EntityEvent {
    private final Level level;
    private final boolean loadedFromDisk;

    public EntityJoinLevelEvent(Entity entity, Level level, boolean loadedFromDisk) {
        super(entity);
        this.level = level;
        this.loadedFromDisk = loadedFromDisk;
    }

    public Level getLevel() { return level; }

    /** Whether the entity was saved and comes back with its chunk, which is still loading. */
    public boolean loadedFromDisk() { return loadedFromDisk; }
}
