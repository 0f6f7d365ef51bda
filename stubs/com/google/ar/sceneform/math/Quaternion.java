// Stand-in for Sceneform's Quaternion: a rotation, made from an axis and an angle in degrees.
package com.google.ar.sceneform.math;

public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1f;

    public Quaternion() {
    }

    public Quaternion(Vector3 axis, float angle) {
        Vector3 unit = axis.normalized();
        double half = Math.toRadians(angle) / 2.0;
        float sin = (float) Math.sin(half);
        x = unit.x * sin;
        y = unit.y * sin;
        z = unit.z * sin;
        w = (float) Math.cos(half);
    }

    public static Quaternion identity() {
        return new Quaternion();
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]";
    }
}
