package com.google.firebase.ml.vision.common;

/**
 * Stand-in for com.google.firebase.ml.vision.common.FirebaseVisionPoint of Firebase ML Vision (not
 * served by the registry): a point in image pixels.
 */
public class FirebaseVisionPoint {
    private final Float x;
    private final Float y;

    public FirebaseVisionPoint(Float x, Float y) {
        this.x = x;
        this.y = y;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }
}
