/*
 * Supplies the client-side rendering for the mod's controlled mobs. Each nested renderer pairs a
 * model built from a ModelLayerLocation with one fixed texture and a shadow radius. The creeper
 * renderer also scales and flashes the body from its swell value. Two MOD-bus handlers tie this
 * together: registerLayers attaches a mesh builder to each layer location, and registerRenderers
 * maps each entity type to a renderer constructor. The constructors look their layer up through
 * ctx.m_174023_, so every LAYER they read needs a definition in registerLayers, including layers
 * owned by model classes and by the other renderers referenced there.
 */
package zaldeto.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.IronGolemModel;
import net.minecraft.client.model.PhantomModel;
import net.minecraft.client.model.SnowGolemModel;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.IllagerRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zaldeto.ZaldeTo;
import zaldeto.entity.ControlledCreeper;
import zaldeto.entity.ControlledIllusioner;
import zaldeto.entity.ControlledIllusionerClone;
import zaldeto.entity.ControlledPhantom;
import zaldeto.entity.ControlledPillager;
import zaldeto.entity.ControlledSkeleton;
import zaldeto.entity.ControlledVillager;
import zaldeto.entity.ControlledZombie;

/**
 * Bound to the MOD event bus and limited to Dist.CLIENT, so both handlers run only on the physical
 * client, during mod loading.
 */
@Mod.EventBusSubscriber(modid = "zaldeto", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PamaLayerDefinitions {

    // ─── ControlledZombie ──────────────────────────────────────────
    public static class ControlledZombieRenderer extends HumanoidMobRenderer<
            ControlledZombie, ControlledZombieModel<ControlledZombie>> {
        /**
         * Zombie and skeleton textures sit directly under textures/, while the other renderers
         * here read from textures/entity/; keep that split in mind when moving assets.
         */
        private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("zaldeto", "textures/zombie.png");
        /**
         * The geometry comes from ControlledZombieModel.LAYER, which registerLayers fills with
         * ControlledZombieModel::createBodyLayer; 0.5f is the shadow radius, as in most renderers
         * here.
         */
        public ControlledZombieRenderer(EntityRendererProvider.Context ctx) {
            super(ctx, new ControlledZombieModel<>(
                ctx.m_174023_(ControlledZombieModel.LAYER)), 0.5f);
        }
        /**
         * Returns the same texture for every instance, whatever the entity's state.
         */
        @Override public ResourceLocation m_5478_(ControlledZombie e) { return TEX; }
    }

    // ─── ControlledSkeleton ────────────────────────────────────────
    public static class ControlledSkeletonRenderer extends HumanoidMobRenderer<
            ControlledSkeleton, ControlledSkeletonModel<ControlledSkeleton>> {
        private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("zaldeto", "textures/skeleton.png");
        /**
         * Same pattern as the zombie, but registerLayers fills this layer with
         * ControlledSkeletonModel::m_170942_ rather than a createBodyLayer method.
         */
        public ControlledSkeletonRenderer(EntityRendererProvider.Context ctx) {
            super(ctx, new ControlledSkeletonModel<>(
                ctx.m_174023_(ControlledSkeletonModel.LAYER)), 0.5f);
            // Aggiunge il layer dell'item in mano
            m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
        }
        @Override public ResourceLocation m_5478_(ControlledSkeleton e) { return TEX; }
    }

    // ─── ControlledVillager ────────────────────────────────────────
    public static class ControlledVillagerRenderer extends MobRenderer<
            ControlledVillager, ControlledVillagerModel<ControlledVillager>> {
        private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("zaldeto",
                "textures/entity/controlled_villager.png");
        /**
         * The villager's builder, ControlledVillagerModel::createBodyLayer, is also registered for
         * CuredVillagerRenderer.LAYER, so changing that builder changes both meshes.
         */
        public ControlledVillagerRenderer(EntityRendererProvider.Context ctx) {
            super(ctx, new ControlledVillagerModel<>(
                ctx.m_174023_(ControlledVillagerModel.LAYER)), 0.5f);
        }
        @Override public ResourceLocation m_5478_(ControlledVillager e) { return TEX; }
    }

    // ─── ControlledCreeper ─────────────────────────────────────────
    // Usa il modello vanilla CreeperModel
    public static class ControlledCreeperRenderer extends
            MobRenderer<ControlledCreeper, CreeperModel<ControlledCreeper>> {

        /**
         * This layer belongs to the renderer, not to a model class; registerLayers gives it the
         * vanilla creeper mesh, and the constructor reads it back by this exact location.
         */
        public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("zaldeto", "controlled_creeper"), "main");
        private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("zaldeto",
                "textures/entity/controlled_creeper.png");

        public ControlledCreeperRenderer(EntityRendererProvider.Context ctx) {
            super(ctx, new CreeperModel<>(ctx.m_174023_(LAYER)), 0.5f);
        }

        // Scala il creeper in base al rigonfiamento della miccia
        @Override
        protected void m_7546_(ControlledCreeper creeper,
                                PoseStack pose, float partialTick) {
            // Sampling with partialTick lets the scale move smoothly between ticks.
            float swell = creeper.m_32320_(partialTick); // rigonfiamento/miccia
            // bounce is a small wobble: m_14031_ of swell times 100, scaled by swell times 0.01,
            // so it is exactly 1 when swell is 0 and its amplitude grows with the fuse.
            float bounce = 1.0F + Mth.m_14031_(swell * 100.0F) * swell * 0.01F;
            // Bounding to 0..1 and then squaring twice gives the fourth power, so growth stays
            // slight until late in the fuse: swell 0.5 becomes 0.0625, and swell 0.9 becomes about
            // 0.656.
            swell = Mth.m_14036_(swell, 0.0F, 1.0F);
            swell *= swell;
            swell *= swell;
            // Width and depth grow by up to 40 percent and height by up to 10 percent, and bounce
            // multiplies width but divides height. Example: with swell 0.5 and bounce taken as 1,
            // width is 1.025 and height is 1.00625.
            float width  = (1.0F + swell * 0.4F) * bounce;
            float height = (1.0F + swell * 0.1F) / bounce;
            // x and z get the same width factor, so the body stays square seen from above.
            pose.m_85841_(width, height, width);
        }

        // Lampeggio bianco alternato durante il caricamento
        @Override
        protected float m_6931_(ControlledCreeper creeper, float partialTick) {
            // swell times 10, truncated, picks the flash band. At 0.25 the band is 2, which is
            // even, so the method returns 0. At 0.35 the band is 3, so it returns m_14036_ of
            // swell with bounds 0.5 and 1. The result therefore toggles every 0.1 of swell.
            float swell = creeper.m_32320_(partialTick);
            return (int)(swell * 10.0F) % 2 == 0
                ? 0.0F
                : Mth.m_14036_(swell, 0.5F, 1.0F);
        }

        /**
         * The scale and flash above change only the pose and overlay; the texture stays this one
         * file.
         */
        @Override
        public ResourceLocation m_5478_(ControlledCreeper e) { return TEX; }
    }

    // ─── ControlledPhantom ────────────────────────────────────────────────────
    public static class ControlledPhantomRenderer extends MobRenderer<
            ControlledPhantom, PhantomModel<ControlledPhantom>> {
        /**
         * registerLayers fills this location with PhantomModel::m_170789_.
         */
        public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("zaldeto", "controlled_phantom"), "main");
        private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("zaldeto",
                "textures/entity/controlled_phantom.png");
        public ControlledPhantomRenderer(EntityRendererProvider.Context ctx) {
            super(ctx, new PhantomModel<>(ctx.m_174023_(LAYER)), 0.5f);
        }
        @Override public ResourceLocation m_5478_(ControlledPhantom e) { return TEX; }
    }

    // ─── ControlledPillager ───────────────────────────────────────────────────
    public static class ControlledPillagerRenderer extends IllagerRenderer<ControlledPillager> {
        /**
         * The pillager, illusioner and clone each own a distinct location but get the same
         * IllagerModel::m_170689_ mesh, so one can be given new geometry without touching the
         * others.
         */
        public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("zaldeto", "controlled_pillager"), "main");
        private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("zaldeto",
                "textures/entity/controlled_pillager.png");
        /**
         * The ItemInHandLayer is added on top of what IllagerRenderer sets up, so the pillager's
         * held item is drawn.
         */
        public ControlledPillagerRenderer(EntityRendererProvider.Context ctx) {
            super(ctx, new IllagerModel<>(ctx.m_174023_(LAYER)), 0.5f);
            m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
        }
        @Override public ResourceLocation m_5478_(ControlledPillager e) { return TEX; }
    }

    // ─── ControlledIllusioner ─────────────────────────────────────────────────
    public static class ControlledIllusionerRenderer extends IllagerRenderer<ControlledIllusioner> {
        public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("zaldeto", "controlled_illusioner"), "main");
        private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("zaldeto",
                "textures/entity/controlled_illusioner.png");
        /**
         * Built the same way as the pillager, held-item layer included.
         */
        public ControlledIllusionerRenderer(EntityRendererProvider.Context ctx) {
            super(ctx, new IllagerModel<>(ctx.m_174023_(LAYER)), 0.5f);
            m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
        }
        @Override public ResourceLocation m_5478_(ControlledIllusioner e) { return TEX; }
    }

    // ─── Clone: texture dell'illusioner, ombra ridotta ───────────────────────
    public static class ControlledIllusionerCloneRenderer extends IllagerRenderer<ControlledIllusionerClone> {
        /**
         * This location is separate from the illusioner's even though the texture path below is
         * identical.
         */
        public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("zaldeto", "controlled_illusioner_clone"), "main");
        private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("zaldeto",
                "textures/entity/controlled_illusioner.png");
        public ControlledIllusionerCloneRenderer(EntityRendererProvider.Context ctx) {
            // The shadow here is 0.3f against 0.5f elsewhere, and unlike the illusioner no
            // ItemInHandLayer is added.
            super(ctx, new IllagerModel<>(ctx.m_174023_(LAYER)), 0.3f);
        }
        @Override public ResourceLocation m_5478_(ControlledIllusionerClone e) { return TEX; }
        // Corpo sempre visibile
        @Override protected boolean m_5933_(ControlledIllusionerClone entity) { return true; }
    }

    // ─── Registrazione layer ───────────────────────────────────────
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Zombie, scheletro: layer definition completa
        event.registerLayerDefinition(ControlledZombieModel.LAYER,
            ControlledZombieModel::createBodyLayer);
        // The skeleton's builder is m_170942_ on its model class, while the zombie and villager
        // use createBodyLayer.
        event.registerLayerDefinition(ControlledSkeletonModel.LAYER,
            ControlledSkeletonModel::m_170942_);

        // Villager, CuredVillager
        event.registerLayerDefinition(ControlledVillagerModel.LAYER,
            ControlledVillagerModel::createBodyLayer);
        // CuredVillager: stesso modello
        event.registerLayerDefinition(CuredVillagerRenderer.LAYER,
            ControlledVillagerModel::createBodyLayer);

        // Iron Golem
        event.registerLayerDefinition(OurIronGolemRenderer.LAYER,
            () -> IronGolemModel.m_170698_());

        // Snow Golem
        event.registerLayerDefinition(ControlledSnowGolemRenderer.LAYER,
            SnowGolemModel::m_170966_);

        // The creeper mesh comes from CreeperModel.m_170525_ with CubeDeformation.f_171458_; the
        // lambda defers the call until the event asks for the definition.
        event.registerLayerDefinition(ControlledCreeperRenderer.LAYER,
            () -> CreeperModel.m_170525_(
                CubeDeformation.f_171458_));
        // Must stay paired with ControlledPhantomRenderer.LAYER, which its constructor reads.
        event.registerLayerDefinition(ControlledPhantomRenderer.LAYER,
            PhantomModel::m_170789_);
        // These three registrations use one builder, one per illager layer location.
        event.registerLayerDefinition(ControlledPillagerRenderer.LAYER,
            IllagerModel::m_170689_);
        event.registerLayerDefinition(ControlledIllusionerRenderer.LAYER,
            IllagerModel::m_170689_);
        event.registerLayerDefinition(ControlledIllusionerCloneRenderer.LAYER,
            IllagerModel::m_170689_);
        // JianjianVillager: mesh vanilla del villager, texture 64x64
        event.registerLayerDefinition(JianjianVillagerModel.LAYER,
            () -> LayerDefinition.m_171565_(
                VillagerModel.m_171052_(), 64, 64));
    }

    /**
     * Each entity type gets a constructor reference that is called later with a context, and any
     * LAYER that constructor reads must appear in registerLayers above.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each .get() resolves the entity type from ZaldeTo when this handler runs, so those types
        // must already be registered by then.
        event.registerEntityRenderer(ZaldeTo.CONTROLLED_ZOMBIE.get(), ControlledZombieRenderer::new);
        event.registerEntityRenderer(ZaldeTo.CONTROLLED_SKELETON.get(), ControlledSkeletonRenderer::new);
        event.registerEntityRenderer(ZaldeTo.CONTROLLED_VILLAGER.get(), ControlledVillagerRenderer::new);
        event.registerEntityRenderer(ZaldeTo.CURED_VILLAGER.get(), CuredVillagerRenderer::new);
        event.registerEntityRenderer(ZaldeTo.OUR_IRON_GOLEM.get(), OurIronGolemRenderer::new);
        event.registerEntityRenderer(ZaldeTo.CONTROLLED_SNOW_GOLEM.get(), ControlledSnowGolemRenderer::new);
        // The snowball uses the stock ThrownItemRenderer and so has no entry in registerLayers.
        event.registerEntityRenderer(ZaldeTo.CONTROLLED_SNOWBALL.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ZaldeTo.CONTROLLED_CREEPER.get(), ControlledCreeperRenderer::new);
        event.registerEntityRenderer(ZaldeTo.CONTROLLED_PHANTOM.get(),          ControlledPhantomRenderer::new);
        event.registerEntityRenderer(ZaldeTo.CONTROLLED_PILLAGER.get(),         ControlledPillagerRenderer::new);
        event.registerEntityRenderer(ZaldeTo.CONTROLLED_ILLUSIONER.get(),       ControlledIllusionerRenderer::new);
        event.registerEntityRenderer(ZaldeTo.CONTROLLED_ILLUSIONER_CLONE.get(), ControlledIllusionerCloneRenderer::new);
        // JianjianVillagerRenderer's layer is the JianjianVillagerModel.LAYER entry above, built
        // from the vanilla villager mesh.
        event.registerEntityRenderer(ZaldeTo.JIANJIAN_VILLAGER.get(), JianjianVillagerRenderer::new);
    }
}
