// Stand-in for Minecraft's ServerAdvancementManager: the advancements of data/<ns>/advancements/*.json on the classpath.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    /**
     * Scans every data folder on the classpath when built; the game instead loads advancements
     * from the data packs on each reload.
     */
    public ServerAdvancementManager() {
        try {
            Enumeration<URL> roots = getClass().getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("jar")) {
                    try (FileSystem fs = FileSystems.newFileSystem(url.toURI(), Collections.emptyMap())) {
                        load(fs.getPath("/data"));
                    }
                } else load(Path.of(url.toURI()));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read advancements", e);
        }
    }

    private void load(Path data) throws IOException {
        try (Stream<Path> files = Files.walk(data)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path rel = data.relativize(f);
                if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("advancements") || !f.toString().endsWith(".json")) continue;
                String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                ResourceLocation id = new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5));
                try (Reader r = new InputStreamReader(Files.newInputStream(f), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                    // Keeps only the id and the names of the criteria; the game also parses
                    // parent, display, rewards and requirements.
                    advancements.put(id, new Advancement(id, json.getAsJsonObject("criteria").keySet()));
                }
            }
        }
    }

    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}
