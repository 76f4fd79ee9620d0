// Stand-in for Minecraft's LayerDefinition: a mesh ready to be baked into model parts.
package net.minecraft.client.model.geom.builders;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) { this.mesh = mesh; }

    /**
     * Ignores texture width and height, which the game keeps for mapping texture coordinates.
     */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh);
    }

    public ModelPart bake() {
        Map<String, ModelPart> children = new LinkedHashMap<>();
        mesh.parts.forEach((name, v) -> children.put(name, new ModelPart(v[0], v[1], v[2], Arrays.copyOfRange(v, 3, 9), Map.of())));
        return new ModelPart(0, 0, 0, null, children);
    }
}
