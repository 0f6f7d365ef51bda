// Stand-in for ARCore's Pose: a rigid transform (translation, then a unit quaternion x, y, z, w)
// with the real composition math.
package com.google.ar.core;

public class Pose {
    public static final Pose IDENTITY = new Pose(new float[] {0f, 0f, 0f}, new float[] {0f, 0f, 0f, 1f});

    private final float[] translation;
    private final float[] rotation;

    public Pose(float[] translation, float[] rotation) {
        this.translation = translation.clone();
        this.rotation = rotation.clone();
    }

    public static Pose makeTranslation(float tx, float ty, float tz) {
        return new Pose(new float[] {tx, ty, tz}, new float[] {0f, 0f, 0f, 1f});
    }

    public float tx() {
        return translation[0];
    }

    public float ty() {
        return translation[1];
    }

    public float tz() {
        return translation[2];
    }

    /** This pose applied after rhs: rhs is expressed in this pose's local frame. */
    public Pose compose(Pose rhs) {
        float[] t = rotateVector(rhs.translation);
        float[] a = rotation;
        float[] b = rhs.rotation;
        return new Pose(
                new float[] {translation[0] + t[0], translation[1] + t[1], translation[2] + t[2]},
                new float[] {
                    a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
                    a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
                    a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
                    a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2]
                });
    }

    public Pose inverse() {
        Pose rotationOnly = new Pose(new float[] {0f, 0f, 0f},
                new float[] {-rotation[0], -rotation[1], -rotation[2], rotation[3]});
        float[] t = rotationOnly.rotateVector(translation);
        return new Pose(new float[] {-t[0], -t[1], -t[2]}, rotationOnly.rotation);
    }

    /** Rotates a 3-vector by this pose's rotation (no translation). */
    public float[] rotateVector(float[] v) {
        float x = rotation[0], y = rotation[1], z = rotation[2], w = rotation[3];
        float cx = y * v[2] - z * v[1], cy = z * v[0] - x * v[2], cz = x * v[1] - y * v[0];
        float ccx = y * cz - z * cy, ccy = z * cx - x * cz, ccz = x * cy - y * cx;
        return new float[] {v[0] + 2f * (w * cx + ccx), v[1] + 2f * (w * cy + ccy), v[2] + 2f * (w * cz + ccz)};
    }

    @Override
    public String toString() {
        return String.format("t:[x:%.3f, y:%.3f, z:%.3f], q:[x:%.2f, y:%.2f, z:%.2f, w:%.2f]",
                translation[0], translation[1], translation[2], rotation[0], rotation[1], rotation[2], rotation[3]);
    }
}
