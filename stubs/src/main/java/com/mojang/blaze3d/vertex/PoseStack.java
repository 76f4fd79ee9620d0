// Stand-in for Minecraft's PoseStack: a stack of joml matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() { return pose; }

        public Matrix3f m_252943_() { return normal; }
    }

    public void m_85836_() {
        Pose last = poses.getLast();
        poses.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    public void m_85849_() { poses.removeLast(); }

    public Pose m_85850_() { return poses.getLast(); }

    public void m_85841_(float x, float y, float z) {
        poses.getLast().pose.scale(x, y, z);
        // The normal matrix takes only the signs of the factors; Minecraft's also scales it by the
        // inverse factors when they differ.
        poses.getLast().normal.scale(Math.signum(x), Math.signum(y), Math.signum(z));
    }

    public void m_252880_(float x, float y, float z) { poses.getLast().pose.translate(x, y, z); }

    public void m_252781_(Quaternionf rotation) {
        poses.getLast().pose.rotate(rotation);
        poses.getLast().normal.rotate(rotation);
    }
}
