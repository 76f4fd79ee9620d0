/*
 * Declares every registry entry of the mod and wires the mod into the Forge mod event bus. Four
 * DeferredRegister queues, for entity types, items, blocks and sounds, are filled by static fields
 * whose suppliers run only when Forge fires its registry events, so each RegistryObject may be
 * read with get() only after that. The constructor attaches those queues and the creative tab
 * queue to the mod bus and adds listeners. onAttributeCreation then pairs twelve entity types with
 * attribute sets, and onSpawnPlacement gives five of them ground spawn rules. Spawn eggs and block
 * items refer back to the entity and block fields declared above them.
 */
package zaldeto;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zaldeto.block.FactionConverterBlock;
import zaldeto.block.WhitePumpkinBlock;
import zaldeto.entity.ControlledCreeper;
import zaldeto.entity.ControlledIllusioner;
import zaldeto.entity.ControlledIllusionerClone;
import zaldeto.entity.ControlledPhantom;
import zaldeto.entity.ControlledPillager;
import zaldeto.entity.ControlledSkeleton;
import zaldeto.entity.ControlledSnowGolem;
import zaldeto.entity.ControlledSnowball;
import zaldeto.entity.ControlledVillager;
import zaldeto.entity.ControlledZombie;
import zaldeto.entity.CuredVillager;
import zaldeto.entity.JianjianVillager;
import zaldeto.entity.OurIronGolem;
import zaldeto.item.FactionConverterItem;
import zaldeto.item.OurShieldItem;
import zaldeto.item.SnowBootsItem;
import zaldeto.item.WhitePumpkinItem;

/**
 * The annotation value must equal MOD_ID, because every registry name below is created under that
 * namespace.
 */
@Mod("zaldeto")
public class ZaldeTo {

    /**
     * Namespace for every id in this class; ZaldeToCreativeTab repeats the same string literally,
     * so changing one means changing both.
     */
    public static final String MOD_ID = "zaldeto";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * The queues are static, so all their entries are queued when the class loads, which is before
     * the constructor attaches them to the bus.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    // Sound Events for Controlled Phantom
    public static final RegistryObject<SoundEvent> PHANTOM_AMBIENT =
            SOUND_EVENTS.register("entity.controlled_phantom.ambient",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "entity.controlled_phantom.ambient")));
    /**
     * As with the ambient sound, the registry name and the ResourceLocation path inside the
     * supplier are the same string, so the event's own id and its registry key agree; edit both
     * together.
     */
    public static final RegistryObject<SoundEvent> PHANTOM_HURT =
            SOUND_EVENTS.register("entity.controlled_phantom.hurt",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "entity.controlled_phantom.hurt")));
    public static final RegistryObject<SoundEvent> PHANTOM_DEATH =
            SOUND_EVENTS.register("entity.controlled_phantom.death",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "entity.controlled_phantom.death")));

    /**
     * Each entity type is built lazily in its supplier, and the last builder call takes the full
     * "zaldeto:controlled_zombie" string, which repeats the registry name and has to stay in step
     * with it.
     */
    public static final RegistryObject<EntityType<ControlledZombie>> CONTROLLED_ZOMBIE =
            ENTITY_TYPES.register("controlled_zombie",
                    () -> EntityType.Builder.m_20704_(
                                    ControlledZombie::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f).m_20702_(8).m_20717_(1)
                            .m_20712_(MOD_ID + ":controlled_zombie"));

    public static final RegistryObject<EntityType<ControlledSkeleton>> CONTROLLED_SKELETON =
            ENTITY_TYPES.register("controlled_skeleton",
                    () -> EntityType.Builder.m_20704_(
                                    ControlledSkeleton::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.99f).m_20702_(8).m_20717_(1)
                            .m_20712_(MOD_ID + ":controlled_skeleton"));

    /**
     * Filed under MobCategory.MONSTER, while cured_villager below is CREATURE; the category
     * decides which mob group and spawn cap the type is counted in.
     */
    public static final RegistryObject<EntityType<ControlledVillager>> CONTROLLED_VILLAGER =
            ENTITY_TYPES.register("controlled_villager",
                    () -> EntityType.Builder.m_20704_(
                                    ControlledVillager::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f).m_20702_(8).m_20717_(1)
                            .m_20712_(MOD_ID + ":controlled_villager"));

    public static final RegistryObject<EntityType<CuredVillager>> CURED_VILLAGER =
            ENTITY_TYPES.register("cured_villager",
                    () -> EntityType.Builder.m_20704_(
                                    CuredVillager::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f).m_20702_(10).m_20717_(1)
                            .m_20712_(MOD_ID + ":cured_villager"));

    /**
     * Filed under CREATURE like the cured villager; it gets an attribute set in
     * onAttributeCreation but no spawn placement rule.
     */
    public static final RegistryObject<EntityType<OurIronGolem>> OUR_IRON_GOLEM =
            ENTITY_TYPES.register("our_iron_golem",
                    () -> EntityType.Builder.m_20704_(
                                    OurIronGolem::new, MobCategory.CREATURE)
                            .m_20699_(1.4f, 2.7f).m_20702_(10).m_20717_(1)
                            .m_20712_(MOD_ID + ":our_iron_golem"));

    public static final RegistryObject<EntityType<ControlledSnowGolem>> CONTROLLED_SNOW_GOLEM =
            ENTITY_TYPES.register("controlled_snow_golem",
                    () -> EntityType.Builder.m_20704_(
                                    ControlledSnowGolem::new, MobCategory.MONSTER)
                            .m_20699_(0.7f, 1.9f).m_20702_(8).m_20717_(1)
                            .m_20712_(MOD_ID + ":controlled_snow_golem"));

    /**
     * Projectile type in MobCategory.MISC and the only type here that gets neither an attribute
     * set nor a spawn egg; its builder passes 4 to both integer calls, where the mobs pass 8 or 10
     * and then 1.
     */
    public static final RegistryObject<EntityType<ControlledSnowball>> CONTROLLED_SNOWBALL =
            ENTITY_TYPES.register("controlled_snowball",
                    () -> EntityType.Builder.m_20704_(
                                    ControlledSnowball::new, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f).m_20702_(4).m_20717_(4)
                            .m_20712_(MOD_ID + ":controlled_snowball"));

    // Controlled Creeper
    public static final RegistryObject<EntityType<ControlledCreeper>> CONTROLLED_CREEPER =
            ENTITY_TYPES.register("controlled_creeper",
                    () -> EntityType.Builder.m_20704_(
                                    ControlledCreeper::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.7f).m_20702_(8).m_20717_(1)
                            .m_20712_(MOD_ID + ":controlled_creeper"));

    // Controlled Phantom
    public static final RegistryObject<EntityType<ControlledPhantom>> CONTROLLED_PHANTOM =
            ENTITY_TYPES.register("controlled_phantom",
                    () -> EntityType.Builder.m_20704_(
                                    ControlledPhantom::new, MobCategory.MONSTER)
                            .m_20699_(0.9f, 0.5f).m_20702_(8).m_20717_(1)
                            .m_20712_(MOD_ID + ":controlled_phantom"));

    // Controlled Pillager
    public static final RegistryObject<EntityType<ControlledPillager>> CONTROLLED_PILLAGER =
            ENTITY_TYPES.register("controlled_pillager",
                    () -> EntityType.Builder.m_20704_(
                                    ControlledPillager::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f).m_20702_(8).m_20717_(1)
                            .m_20712_(MOD_ID + ":controlled_pillager"));

    // Controlled Illusioner
    public static final RegistryObject<EntityType<ControlledIllusioner>> CONTROLLED_ILLUSIONER =
            ENTITY_TYPES.register("controlled_illusioner",
                    () -> EntityType.Builder.m_20704_(
                                    ControlledIllusioner::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f).m_20702_(10).m_20717_(1)
                            .m_20712_(MOD_ID + ":controlled_illusioner"));

    // Controlled Illusioner Clone
    public static final RegistryObject<EntityType<ControlledIllusionerClone>> CONTROLLED_ILLUSIONER_CLONE =
            ENTITY_TYPES.register("controlled_illusioner_clone",
                    () -> EntityType.Builder.m_20704_(
                                    ControlledIllusionerClone::new, MobCategory.MISC)
                            .m_20699_(0.6f, 1.95f).m_20702_(8).m_20717_(1)
                            .m_20712_(MOD_ID + ":controlled_illusioner_clone"));

    // Jianjian Villager
    public static final RegistryObject<EntityType<JianjianVillager>> JIANJIAN_VILLAGER =
            ENTITY_TYPES.register("jianjian_villager",
                    () -> EntityType.Builder.m_20704_(
                                    JianjianVillager::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f).m_20702_(10).m_20717_(1)
                            .m_20712_(MOD_ID + ":jianjian_villager"));

    /**
     * Spawn eggs take the RegistryObject itself rather than its value, so the entity type need not
     * exist yet when the item is built; the two hex ints are the egg's base and spot colours.
     */
    public static final RegistryObject<Item> EGG_ZOMBIE =
            ITEMS.register("controlled_zombie_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            CONTROLLED_ZOMBIE, 0x4A5228, 0x1B1B1B, new Item.Properties()));

    public static final RegistryObject<Item> EGG_SKELETON =
            ITEMS.register("controlled_skeleton_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            CONTROLLED_SKELETON, 0xC6C6C6, 0x1B1B1B, new Item.Properties()));

    /**
     * Uses the same two colours as the zombie egg, so these two eggs look alike in the inventory.
     */
    public static final RegistryObject<Item> EGG_VILLAGER =
            ITEMS.register("controlled_villager_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            CONTROLLED_VILLAGER, 0x4A5228, 0x1B1B1B, new Item.Properties()));

    public static final RegistryObject<Item> EGG_CURED =
            ITEMS.register("cured_villager_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            CURED_VILLAGER, 0x9099A1, 0x1B1B1B, new Item.Properties()));

    public static final RegistryObject<Item> EGG_OUR_GOLEM =
            ITEMS.register("our_iron_golem_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            OUR_IRON_GOLEM, 0x979DAB, 0x404A61, new Item.Properties()));

    public static final RegistryObject<Item> EGG_SNOW_GOLEM =
            ITEMS.register("controlled_snow_golem_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            CONTROLLED_SNOW_GOLEM, 0xE7E7E7, 0x1B1B1B, new Item.Properties()));

    public static final RegistryObject<Item> EGG_CREEPER =
            ITEMS.register("controlled_creeper_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            CONTROLLED_CREEPER, 0x61C353, 0x1B1B1B, new Item.Properties()));

    public static final RegistryObject<Item> EGG_PHANTOM =
            ITEMS.register("controlled_phantom_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            CONTROLLED_PHANTOM, 0x2C3E50, 0x1B1B1B, new Item.Properties()));

    public static final RegistryObject<Item> EGG_PILLAGER =
            ITEMS.register("controlled_pillager_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            CONTROLLED_PILLAGER, 0x5A3A22, 0x1B1B1B, new Item.Properties()));

    public static final RegistryObject<Item> EGG_ILLUSIONER =
            ITEMS.register("controlled_illusioner_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            CONTROLLED_ILLUSIONER, 0x87CEEB, 0x1B1B1B, new Item.Properties()));

    public static final RegistryObject<Item> EGG_JIANJIAN_VILLAGER =
            ITEMS.register("jianjian_villager_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            JIANJIAN_VILLAGER, 0x8B4513, 0xFFD700, new Item.Properties()));

    /**
     * SwordItem adds 4 to the diamond tier's own damage bonus of 3, and the player's base of 1
     * brings the total to 8 damage. The -2.4 is taken from the player's base attack speed of 4,
     * which leaves 1.6 attacks per second.
     */
    public static final RegistryObject<Item> OUR_DIAMOND_SWORD =
            ITEMS.register("our_diamond_sword",
                    () -> new SwordItem(
                            Tiers.DIAMOND, 4, -2.4f,
                            new Item.Properties().m_41503_(1015)));

    /**
     * Built through a no-argument constructor, so every property of the shield is set inside
     * OurShieldItem; SNOW_BOOTS below follows the same pattern.
     */
    public static final RegistryObject<Item> OUR_SHIELD =
            ITEMS.register("our_shield", OurShieldItem::new);

    public static final RegistryObject<Item> SNOW_BOOTS =
            ITEMS.register("snow_boots", SnowBootsItem::new);

    /**
     * The block and its item share the name white_pumpkin; blocks and items are separate
     * registries, so the two ids do not collide.
     */
    public static final RegistryObject<Block> WHITE_PUMPKIN_BLOCK =
            BLOCKS.register("white_pumpkin", WhitePumpkinBlock::new);

    /**
     * get() on the block is called inside the supplier, which works because Forge fills the block
     * registry before the item registry; calling it outside the lambda would run at class load,
     * before the block exists, and fail.
     */
    public static final RegistryObject<Item> WHITE_PUMPKIN_ITEM =
            ITEMS.register("white_pumpkin",
                    () -> new WhitePumpkinItem(WHITE_PUMPKIN_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Block> FACTION_CONVERTER_BLOCK =
            BLOCKS.register("faction_converter", FactionConverterBlock::new);

    /**
     * Same pattern as the white pumpkin item: the block is read lazily inside the supplier, and
     * this item adds its own Properties chain.
     */
    public static final RegistryObject<Item> FACTION_CONVERTER_ITEM =
            ITEMS.register("faction_converter",
                    () -> new FactionConverterItem(FACTION_CONVERTER_BLOCK.get(),
                            new Item.Properties().m_41487_(1).m_41503_(20)));

    /**
     * Forge runs this once when the mod loads. Every DeferredRegister has to be attached here,
     * before the registry events fire, or its entries are never created and any get() on them
     * fails.
     */
    public ZaldeTo() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITY_TYPES.register(modBus);
        ITEMS.register(modBus);
        BLOCKS.register(modBus);
        SOUND_EVENTS.register(modBus);
        // The tab queue lives in ZaldeToCreativeTab; attaching it here is what makes PAMA_TAB
        // exist.
        ZaldeToCreativeTab.TABS.register(modBus);
        modBus.addListener(this::setup);
        modBus.addListener(this::clientSetup);
        // Added as method references on this instance, so both handlers receive the attribute and
        // spawn placement events, which Forge posts on the mod bus.
        modBus.addListener(this::onAttributeCreation);
        modBus.addListener(this::onSpawnPlacement);
        // Runs from the constructor, so this line is logged before any registry event has been
        // handled.
        LOGGER.info("PAMA Mod loaded! Minecraft 1.20.1 / Forge 47.4.13");
    }

    /**
     * Only writes a log line, so nothing here depends on the registries being filled.
     */
    private void setup(FMLCommonSetupEvent event) {
        LOGGER.info("PAMA Mod common setup complete.");
    }

    /**
     * Fires only on the client side and, like setup, only writes a log line.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        LOGGER.info("PAMA Mod client setup complete.");
    }

    /**
     * Pairs each living type with the attribute set built by its class's static method and
     * finished with m_22265_. The twelve calls cover every registered entity type except
     * controlled_snowball. The get() calls work here because Forge posts this event after the
     * entity type registry has been filled.
     */
    @SubscribeEvent
    public void onAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(CONTROLLED_ZOMBIE.get(), ControlledZombie.m_34328_().m_22265_());
        event.put(CONTROLLED_SKELETON.get(), ControlledSkeleton.m_32166_().m_22265_());
        event.put(CONTROLLED_VILLAGER.get(), ControlledVillager.createAttributes().m_22265_());
        event.put(CURED_VILLAGER.get(), CuredVillager.m_35503_().m_22265_());
        event.put(OUR_IRON_GOLEM.get(), OurIronGolem.m_28883_().m_22265_());
        event.put(CONTROLLED_SNOW_GOLEM.get(), ControlledSnowGolem.m_29934_().m_22265_());
        event.put(CONTROLLED_CREEPER.get(), ControlledCreeper.m_32318_().m_22265_());
        event.put(CONTROLLED_PHANTOM.get(), ControlledPhantom.createAttributes().m_22265_());
        event.put(CONTROLLED_PILLAGER.get(), ControlledPillager.m_33307_().m_22265_());
        event.put(CONTROLLED_ILLUSIONER.get(), ControlledIllusioner.m_32931_().m_22265_());
        event.put(CONTROLLED_ILLUSIONER_CLONE.get(), ControlledIllusionerClone.createAttributes().m_22265_());
        event.put(JIANJIAN_VILLAGER.get(), JianjianVillager.createAttributes().m_22265_());
    }

    /**
     * Every rule uses ON_GROUND with the MOTION_BLOCKING_NO_LEAVES heightmap and
     * Operation.REPLACE, so it takes the place of any earlier placement for the same type instead
     * of being combined with it. Types left out here, such as the phantom and the pillager, get no
     * placement from this method.
     */
    @SubscribeEvent
    public void onSpawnPlacement(SpawnPlacementRegisterEvent event) {
        // The predicate ignores entityType, spawnType and random, so the result depends only on
        // pos. It negates a tag test against FluidTags.f_13131_ on the state looked up at pos, so
        // a position that matches the tag blocks the spawn.
        event.register(CONTROLLED_ZOMBIE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) ->
                        !level.m_8055_(pos).m_60819_().m_205070_(FluidTags.f_13131_),
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(CONTROLLED_SKELETON.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) ->
                        !level.m_8055_(pos).m_60819_().m_205070_(FluidTags.f_13131_),
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(CONTROLLED_VILLAGER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) ->
                        !level.m_8055_(pos).m_60819_().m_205070_(FluidTags.f_13131_),
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(CONTROLLED_CREEPER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) ->
                        !level.m_8055_(pos).m_60819_().m_205070_(FluidTags.f_13131_),
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        // Stricter than the four rules above, because m_45527_(pos) must also be true; &&
        // short-circuits, so the fluid tag test runs only when that check passes.
        event.register(CONTROLLED_ILLUSIONER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) ->
                        level.m_45527_(pos) && !level.m_8055_(pos).m_60819_().m_205070_(FluidTags.f_13131_),
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
