// Stand-in for Minecraft's MeshDefinition: a model's named parts, one box each, under the root.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

public class MeshDefinition {
    final Map<String, float[]> parts = new LinkedHashMap<>();

    /** Adds or replaces a part; v = pivot x, y, z, box corner x, y, z, box width, height, depth (pixels). */
    public MeshDefinition part(String name, CubeDeformation g, float... v) {
        parts.put(name, new float[] {v[0], v[1], v[2], v[3] - g.grow, v[4] - g.grow, v[5] - g.grow,
                v[3] + v[6] + g.grow, v[4] + v[7] + g.grow, v[5] + v[8] + g.grow});
        return this;
    }
}
