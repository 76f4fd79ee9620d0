// Stand-in for Minecraft's EntityType: how to make an entity, its category and size; plus the vanilla types a host needs.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = Builder.m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(6).m_20712_("item");
    public static final EntityType<Arrow> ARROW = Builder.m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(4).m_20712_("arrow");
    public static final EntityType<Snowball> SNOWBALL = Builder.m_20704_(Snowball::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(4).m_20712_("snowball");
    public static final EntityType<ThrownPotion> POTION = Builder.m_20704_(ThrownPotion::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(4).m_20712_("potion");
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20702_(32).m_20712_("player");
    public static final EntityType<IronGolem> IRON_GOLEM = Builder.m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F).m_20702_(10).m_20712_("iron_golem");
    public static final EntityType<Villager> VILLAGER = Builder.m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20702_(10).m_20712_("villager");
    public static final EntityType<Pillager> PILLAGER = Builder.m_20704_(Pillager::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8).m_20712_("pillager");
    public static final EntityType<Zombie> ZOMBIE = Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8).m_20712_("zombie");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange;
    private final ResourceLocation id;

    /**
     * Keeps only these five values; the game's type also carries flags such as fire immunity and
     * whether it can be saved or summoned, and an update interval.
     */
    private EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, int range, ResourceLocation id) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.clientTrackingRange = range;
        this.id = id;
    }

    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }

    public MobCategory getCategory() { return category; }

    public EntityDimensions getDimensions() { return dimensions; }

    public int clientTrackingRange() { return clientTrackingRange; }

    /**
     * Formed from the builder's string here; the game forms it from the id under which the type is
     * registered.
     */
    public String getDescriptionId() { return "entity." + id.getNamespace() + "." + id.getPath(); }

    @Override public String toString() { return id.toString(); }

    /** Makes an entity of a type in a level. Its type is raw, so that constructor references of classes with two constructors resolve. */
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T create(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);
        private int range = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) { this.dimensions = new EntityDimensions(width, height); return this; }

        public Builder<T> m_20702_(int range) { this.range = range; return this; }

        /** How often a client is sent updates: there are no clients to send to here. */
        public Builder<T> m_20717_(int interval) { return this; }

        /** Builds the type; its entity class is taken from where the type is used. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <E extends Entity> EntityType<E> m_20712_(String id) {
            // The name becomes the type's id here, while the game's builder uses it only for a
            // data-fixer lookup.
            return new EntityType(factory, category, dimensions, range, new ResourceLocation(id));
        }
    }
}
