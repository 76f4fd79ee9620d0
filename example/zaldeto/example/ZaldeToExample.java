/*
 * Runs the mod inside a bare server level and reports the outcome. After ModLoader.load(true) it
 * lays a stone floor, puts one player at the origin, and spawns one entity of every registered
 * type in the zaldeto namespace on a ring around the player. It then ticks the level 300 times and
 * prints entity counts, player health, particles, sounds and boss bars.
 */
package zaldeto.example;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The start: loads ZaldeTo as a client in the stand-in host, makes a small world with one player,
 * spawns each of the mod's entity types, ticks it and prints what happened.
 */
public class ZaldeToExample {
    public static void main(String[] args) {
        ModLoader.load(true);
        ServerLevel level = new ServerLevel();
        // Stone floor one block below spawn height, from -24 to 24 on x and z, so it reaches past
        // the ring of radius 12.
        level.fill(new BlockPos(-24, -1, -24), new BlockPos(24, -1, 24), Blocks.STONE.m_49966_());
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0, 0, 0);
        level.m_7967_(player);

        // Counts only the zaldeto types spawned so far, so other registered types never leave gaps
        // in the ring.
        int i = 0;
        for (var id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            if (!id.getNamespace().equals("zaldeto")) continue;
            Entity e = ForgeRegistries.ENTITY_TYPES.getValue(id).m_20615_(level);
            // The ring has 13 equal slots of radius 12. For example, i = 1 gives an angle of 2π/13
            // ≈ 0.483 rad, which puts the entity near (10.63, 0, 5.58); a fourteenth type would
            // share the first slot.
            double angle = Math.PI * 2 * i++ / 13;
            e.m_6034_(Math.cos(angle) * 12, 0, Math.sin(angle) * 12);
            level.m_7967_(e);
            System.out.println("spawned " + id + " at " + e.m_20183_());
        }
        for (int t = 0; t < 300; t++) level.tick();

        Map<String, Integer> alive = new TreeMap<>();
        // TreeMap keeps the type names sorted, and merge with Integer::sum adds one for each
        // entity of that type.
        for (Entity e : level.getEntities()) alive.merge(e.getType().toString(), 1, Integer::sum);
        System.out.println("after 300 ticks, entities: " + alive);
        System.out.printf("player health %.1f of %.1f%n", player.m_21223_(), player.m_21233_());
        Map<String, Integer> particles = new TreeMap<>(), sounds = new TreeMap<>();
        // Particles add their count field, so one request for 20 adds 20; sounds add one per play.
        for (Level.Particle p : level.particles) particles.merge(p.type().name(), p.count(), Integer::sum);
        for (Level.Sound s : level.sounds) sounds.merge(s.sound().location().toString(), 1, Integer::sum);
        System.out.println("particles sent: " + particles);
        System.out.println("sounds played: " + sounds);
        System.out.println("boss bars shown to the player: " + player.bossBars.size());
    }
}
