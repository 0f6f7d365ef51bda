package com.google.firebase.ml.vision.face;

/**
 * Stand-in for com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions of Firebase ML
 * Vision (not served by the registry). The stand-in detector takes its faces from a FaceSource, so
 * it keeps these settings without acting on them.
 */
public class FirebaseVisionFaceDetectorOptions {
    public static final int FAST = 1;
    public static final int ALL_CONTOURS = 2;
    public static final int ALL_CLASSIFICATIONS = 2;

    private FirebaseVisionFaceDetectorOptions() {
    }

    public static class Builder {
        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        public Builder setContourMode(int contourMode) {
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            return this;
        }

        public FirebaseVisionFaceDetectorOptions build() {
            return new FirebaseVisionFaceDetectorOptions();
        }
    }
}
