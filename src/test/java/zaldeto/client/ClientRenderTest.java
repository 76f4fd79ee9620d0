/*
 * Renders the mod's entities and items into a RecordingBufferSource and asserts on the recorded
 * draws: texture, render-type name, vertex count, overlay, color, pose matrix and vertex bounds.
 * The static helpers form the shared path: renderer finds the renderer by the entity's type,
 * render draws one frame into a fresh buffer, and textures reduces draws to texture strings in
 * draw order. All tests share one client level, and the mod is loaded once before any of them.
 */
package zaldeto.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.RecordingBufferSource.Draw;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zaldeto.ZaldeTo;
import zaldeto.entity.ControlledCreeper;
import zaldeto.entity.ControlledIllusionerClone;
import zaldeto.entity.ControlledSnowGolem;
import zaldeto.entity.OurIronGolem;
import zaldeto.item.OurShieldRenderer;

class ClientRenderTest {
    static final Level LEVEL = new ClientLevel();
    static final String ATLAS = "minecraft:textures/atlas/blocks.png";

    @BeforeAll
    static void load() { ModLoader.load(true); }

    /**
     * Every registered entity type whose key is in the zaldeto namespace, in the order getValues
     * yields them.
     */
    static List<EntityType<?>> types() {
        return ForgeRegistries.ENTITY_TYPES.getValues().stream()
                .filter(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).getNamespace().equals("zaldeto")).toList();
    }

    /**
     * The unchecked cast ties the renderer's type parameter to the entity's class, so render can
     * be called with e directly.
     */
    @SuppressWarnings("unchecked")
    static <T extends Entity> EntityRenderer<T> renderer(T e) { return EntityRenderers.get((EntityType<T>) e.getType()); }

    static List<Draw> render(Entity e) {
        RecordingBufferSource buf = new RecordingBufferSource();
        // Draws one frame with yaw 0, partial tick 1 and 0xF000F0, the packed maximum block and
        // sky light, into a new buffer so the returned draws belong to this entity alone.
        renderer(e).render(e, 0, 1, new PoseStack(), buf, 0xF000F0);
        return buf.draws;
    }

    static List<String> textures(List<Draw> draws) { return draws.stream().map(d -> d.type.texture.toString()).toList(); }

    @Test
    void everyLayerBakesAndEveryTypeHasARendererWithItsTexture() {
        List<ModelLayerLocation> layers = new ArrayList<>();
        PamaLayerDefinitions.registerLayers(new EntityRenderersEvent.RegisterLayerDefinitions() {
            @Override public void registerLayerDefinition(ModelLayerLocation l, Supplier<LayerDefinition> d) { layers.add(l); }
        });
        assertEquals(12, layers.size());
        // Each collected location must resolve to a non-null layer, with the location text as the
        // failure message.
        layers.forEach(l -> assertNotNull(Minecraft.m_91087_().m_167973_().m_171103_(l), l::toString));
        assertEquals(13, types().size());
        for (EntityType<?> type : types()) {
            Entity e = type.m_20615_(LEVEL);
            ResourceLocation tex = renderer(e).m_5478_(e);
            // A texture passes when it is the block atlas or a classpath resource at
            // /assets/namespace/path; e.g. zaldeto:textures/entity/controlled_illusioner.png is
            // looked up as /assets/zaldeto/textures/entity/controlled_illusioner.png.
            assertTrue(tex.toString().equals(ATLAS)
                    || getClass().getResource("/assets/" + tex.getNamespace() + "/" + tex.getPath()) != null, tex::toString);
        }
    }

    @Test
    void everyMobIsDrawnWithItsModelAndTexture() {
        for (EntityType<?> type : types()) {
            if (!(type.m_20615_(LEVEL) instanceof LivingEntity e)) continue;
            Draw body = render(e).get(0);
            assertEquals(renderer(e).m_5478_(e), body.type.texture);
            // The first draw is taken as the body: it must use the renderer's texture and have at
            // least 72 vertices, as many as three cuboids of 24.
            assertTrue(body.vertices >= 3 * 24, body::toString);
        }
        ControlledIllusionerClone clone = ZaldeTo.CONTROLLED_ILLUSIONER_CLONE.get().m_20615_(LEVEL);
        // Even when invisible the clone is drawn once, with the illusioner's texture rather than
        // one of its own.
        clone.setInvisible(true);
        assertEquals(List.of("zaldeto:textures/entity/controlled_illusioner.png"), textures(render(clone)));
    }

    @Test
    void creeperSwellsAndFlashesWithItsFuse() {
        ControlledCreeper creeper = ZaldeTo.CONTROLLED_CREEPER.get().m_20615_(LEVEL);
        creeper.setSwellDir(1);
        // Starting from 0 lets the first width pass the growth check; that first step must also
        // have width 1 within 1e-5.
        float lastWidth = 0;
        // swell 0, 15 and 18 of 28: flash only in the odd tenths, from half swelling
        int[][] steps = {{0, 0}, {15, 8}, {3, 0}};
        for (int[] step : steps) {
            for (int i = 0; i < step[0]; i++) creeper.m_8119_();
            Draw body = render(creeper).get(0);
            float width = body.pose.getScale(new Vector3f()).x;
            assertTrue(width > lastWidth && (step[0] > 0 || Math.abs(width - 1) < 1e-5), "width " + width);
            assertEquals(step[1], body.overlay & 0xFFFF);
            lastWidth = width;
        }
    }

    @Test
    void ironGolemCracksBelowEachQuarterAndHasBlueEyes() {
        OurIronGolem golem = ZaldeTo.OUR_IRON_GOLEM.get().m_20615_(LEVEL);
        String crack = "minecraft:textures/entity/iron_golem/iron_golem_crackiness_";
        String[] expected = {null, crack + "low.png", crack + "medium.png", crack + "high.png"};
        float[] health = {0.75f, 0.5f, 0.25f, 0.1f};
        for (int i = 0; i < health.length; i++) {
            // Each fraction in health scales m_21233_ and is passed to m_21153_; expected holds
            // the crack texture for the same index, with none at 0.75.
            golem.m_21153_(golem.m_21233_() * health[i]);
            List<Draw> draws = render(golem);
            List<String> want = new ArrayList<>(List.of("zaldeto:textures/entity/our_iron_golem.png"));
            if (expected[i] != null) want.add(expected[i]);
            want.add("zaldeto:textures/entity/pama_eyes.png");
            assertEquals(want, textures(draws));
            Draw eyes = draws.get(draws.size() - 1);
            assertEquals("eyes", eyes.type.name);
            assertEquals(1600, eyes.vertices);
            assertEquals(0x33BBFF, eyes.color & 0xFFFFFF);
            AABB box = golem.m_20191_();
            // Every eye vertex must lie above y 2 and strictly inside the golem's box on all three
            // axes.
            assertTrue(eyes.min.y > 2 && eyes.max.y < box.maxY && eyes.min.x > box.minX && eyes.max.x < box.maxX
                    && eyes.min.z > box.minZ && eyes.max.z < box.maxZ, eyes.min + " " + eyes.max);
        }
    }

    @Test
    void snowGolemWearsThePumpkinOnlyWithItAndHidesItWhenInvisibleUnlessGlowing() {
        ControlledSnowGolem golem = ZaldeTo.CONTROLLED_SNOW_GOLEM.get().m_20615_(LEVEL);
        String body = "zaldeto:textures/entity/controlled_snow_golem.png";
        // With m_29936_(false) only the body is drawn and with true the atlas draw follows it.
        // Invisibility removes both, and glowing while invisible brings back only the atlas draw.
        golem.m_29936_(false);
        assertEquals(List.of(body), textures(render(golem)));
        golem.m_29936_(true);
        assertEquals(List.of(body, ATLAS), textures(render(golem)));
        golem.setInvisible(true);
        assertEquals(List.of(), textures(render(golem)));
        golem.setGlowingTag(true);
        assertEquals(List.of(ATLAS), textures(render(golem)));
    }

    /**
     * Draws stack through the client item renderer for Minecraft's current player field. It checks
     * for a single shield-textured draw of 48 vertices, two cuboids, and returns that draw's pose
     * for comparison.
     */
    static Matrix4f drawShield(ItemStack stack, ItemDisplayContext context) {
        RecordingBufferSource buf = new RecordingBufferSource();
        Minecraft.m_91087_().m_91291_().m_269491_(Minecraft.m_91087_().f_91074_, stack, context, false,
                new PoseStack(), buf, LEVEL, 0xF000F0, OverlayTexture.f_118083_, 0);
        Draw d = buf.draws.get(0);
        assertEquals(List.of("zaldeto:textures/entity/shield/shield.png"), textures(buf.draws));
        assertEquals(2 * 24, d.vertices);
        return d.pose;
    }

    @Test
    void shieldIsTurnedForTheLeftHandAndLoweredWhileBlockingWithIt() {
        assertInstanceOf(OurShieldRenderer.class, IClientItemExtensions.of(ZaldeTo.OUR_SHIELD.get()).getCustomRenderer());
        Player player = new Player(LEVEL);
        Minecraft.m_91087_().f_91074_ = player;
        // Two separate stacks of the same item, so the test can tell whether the stack being drawn
        // is the one in use.
        ItemStack stack = new ItemStack(ZaldeTo.OUR_SHIELD.get()), other = new ItemStack(ZaldeTo.OUR_SHIELD.get());
        Matrix4f right = drawShield(stack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND);
        // The expected left-hand pose is the right-hand pose turned half a turn about Y.
        Matrix4f left = new Matrix4f(right).rotateY((float) Math.PI);
        // The blocking pose takes the left-hand pose 0.08 lower and turned 8 degrees about Z.
        Matrix4f blocking = new Matrix4f(left).translate(0, -0.08f, 0).rotateZ((float) Math.toRadians(8));
        assertTrue(left.equals(drawShield(stack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND), 1e-5f));
        assertTrue(left.equals(drawShield(stack, ItemDisplayContext.FIRST_PERSON_LEFT_HAND), 1e-5f));
        // Using a different stack in the off hand leaves the drawn stack in the plain left-hand
        // pose.
        player.m_21008_(InteractionHand.OFF_HAND, other);
        player.startUsingItem(InteractionHand.OFF_HAND);
        assertTrue(left.equals(drawShield(stack, ItemDisplayContext.FIRST_PERSON_LEFT_HAND), 1e-5f));
        // Once the drawn stack is itself in use, only its first-person left-hand draw takes the
        // blocking pose; third-person left and first-person right keep their plain poses.
        player.m_21008_(InteractionHand.OFF_HAND, stack);
        player.startUsingItem(InteractionHand.OFF_HAND);
        assertTrue(blocking.equals(drawShield(stack, ItemDisplayContext.FIRST_PERSON_LEFT_HAND), 1e-5f));
        assertTrue(left.equals(drawShield(stack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND), 1e-5f));
        assertTrue(right.equals(drawShield(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND), 1e-5f));
    }

    @Test
    void snowballIsDrawnAsItsItemByThrownItemRenderer() {
        Entity ball = ZaldeTo.CONTROLLED_SNOWBALL.get().m_20615_(LEVEL);
        assertInstanceOf(ThrownItemRenderer.class, renderer(ball));
        List<Draw> draws = render(ball);
        assertEquals(List.of(ATLAS), textures(draws));
        assertEquals(4, draws.get(0).vertices);
    }
}
