package com.google.firebase.ml.vision.face;

import com.google.firebase.ml.vision.common.FirebaseVisionPoint;

import java.util.List;

/**
 * Stand-in for com.google.firebase.ml.vision.face.FirebaseVisionFaceContour of Firebase ML Vision
 * (not served by the registry): the points of one contour of a face, with the contour types this
 * app reads.
 */
public class FirebaseVisionFaceContour {
    public static final int ALL_POINTS = 1;
    public static final int FACE = 2;
    public static final int UPPER_LIP_TOP = 9;
    public static final int UPPER_LIP_BOTTOM = 10;
    public static final int LOWER_LIP_TOP = 11;
    public static final int NOSE_BRIDGE = 13;

    private final int faceContourType;
    private final List<FirebaseVisionPoint> points;

    public FirebaseVisionFaceContour(int faceContourType, List<FirebaseVisionPoint> points) {
        this.faceContourType = faceContourType;
        this.points = points;
    }

    public int getFaceContourType() {
        return faceContourType;
    }

    public List<FirebaseVisionPoint> getPoints() {
        return points;
    }
}
