package com.google.firebase.ml.vision.face;

import com.google.firebase.ml.vision.common.FirebaseVisionPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for com.google.firebase.ml.vision.face.FirebaseVisionFace of Firebase ML Vision (not
 * served by the registry): one detected face, with its contours and classification probabilities.
 */
public class FirebaseVisionFace {
    private final List<FirebaseVisionFaceContour> contours;
    private final float smilingProbability;
    private final float leftEyeOpenProbability;
    private final float rightEyeOpenProbability;

    public FirebaseVisionFace(List<FirebaseVisionFaceContour> contours, float smilingProbability,
            float leftEyeOpenProbability, float rightEyeOpenProbability) {
        this.contours = contours;
        this.smilingProbability = smilingProbability;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
    }

    /** The contour of that type, ALL_POINTS being every contour's points; no points if the face has none. */
    public FirebaseVisionFaceContour getContour(int contourType) {
        List<FirebaseVisionPoint> all = new ArrayList<>();
        for (FirebaseVisionFaceContour contour : contours) {
            if (contour.getFaceContourType() == contourType) return contour;
            all.addAll(contour.getPoints());
        }
        return new FirebaseVisionFaceContour(contourType, contourType == FirebaseVisionFaceContour.ALL_POINTS ? all : Collections.emptyList());
    }

    public float getSmilingProbability() {
        return smilingProbability;
    }

    public float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }
}
