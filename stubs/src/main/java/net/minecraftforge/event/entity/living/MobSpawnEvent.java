// Stand-in for Forge's MobSpawnEvent: PositionCheck (result ALLOW/DEFAULT/DENY) and FinalizeSpawn, as the natural spawner posts them.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.EntityEvent;

public class MobSpawnEvent extends EntityEvent {
    private final LevelAccessor level;

    public MobSpawnEvent(Mob mob, LevelAccessor level) {
        super(mob);
        this.level = level;
    }

    @Override public Mob getEntity() { return (Mob) super.getEntity(); }

    public LevelAccessor getLevel() { return level; }

    public static class PositionCheck extends MobSpawnEvent {
        /**
         * Unlike Forge, no position, spawn type or spawner is carried here.
         */
        public PositionCheck(Mob mob, LevelAccessor level) { super(mob, level); }
    }

    public static class FinalizeSpawn extends MobSpawnEvent {
        private final DifficultyInstance difficulty;

        public FinalizeSpawn(Mob mob, LevelAccessor level, DifficultyInstance difficulty) {
            super(mob, level);
            this.difficulty = difficulty;
        }

        public DifficultyInstance getDifficulty() { return difficulty; }
    }
}
