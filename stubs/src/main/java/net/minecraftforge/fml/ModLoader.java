// Stand-in for FML's mod loading: finds the mod by its mods.toml, constructs it and fires the loading events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    /** Loads the mod found on the classpath, as a client or as a dedicated server; only the first call does anything. */
    public static synchronized void load(boolean client) {
        if (loaded) return;
        loaded = true;
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            List<Config> mods = new TomlParser().parse(toml).get("mods");
            // Only the first mods entry is loaded, where FML loads each mod listed in every
            // mods.toml.
            String modId = mods.get(0).get("modId");
            List<Class<?>> classes = scan(toml);
            Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;

            IEventBus modBus = new FMLJavaModLoadingContext().getModEventBus();
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) c.getConstructor().newInstance();
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }

            // RegisterEvent fires for these registries and the one below only, where Forge fires
            // it for each registry; FMLConstructModEvent, InterModEnqueueEvent and
            // InterModProcessEvent aren't fired here.
            for (Registry<?> r : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                    ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS)) {
                modBus.post(new RegisterEvent(r.key()));
            }
            modBus.post(new RegisterEvent(Registries.f_279569_));
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new SpawnPlacementRegisterEvent());
            modBus.post(new FMLCommonSetupEvent());
            // A dedicated server gets no FMLDedicatedServerSetupEvent here, unlike FML.
            if (client) {
                modBus.post(new FMLClientSetupEvent());
                modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
                modBus.post(new EntityRenderersEvent.RegisterRenderers());
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }

    /** Every class of the classpath root (folder or jar) that holds this META-INF/mods.toml, not initialized. */
    private static List<Class<?>> scan(URL toml) throws IOException, URISyntaxException, ClassNotFoundException {
        List<String> files;
        if (toml.getProtocol().equals("jar")) {
            Path path = Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
            try (JarFile jar = new JarFile(path.toFile())) {
                files = Collections.list(jar.entries()).stream().map(e -> e.getName()).toList();
            }
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.map(p -> root.relativize(p).toString().replace('\\', '/')).toList();
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String f : files) {
            if (!f.endsWith(".class") || f.endsWith("-info.class")) continue;
            String name = f.substring(0, f.length() - 6).replace('/', '.');
            classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
        }
        return classes;
    }
}
