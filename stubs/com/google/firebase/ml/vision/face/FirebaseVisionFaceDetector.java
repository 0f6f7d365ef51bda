package com.google.firebase.ml.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector of Firebase ML Vision
 * (not served by the registry). It runs no model: it finds in each image the faces that the
 * FaceSource set by a test or the start says the image carries, and none while no source is set.
 */
public class FirebaseVisionFaceDetector {

    /**
     * Tells the faces one image carries. As from the real detector, each contour of a face should
     * hold its full point count (FACE 36, UPPER_LIP_TOP 11, UPPER_LIP_BOTTOM 9, LOWER_LIP_TOP 9,
     * NOSE_BRIDGE 2): the app reads points by index.
     */
    public interface FaceSource {
        List<FirebaseVisionFace> findFaces(FirebaseVisionImage image);
    }

    private static volatile FaceSource faceSource;

    public static void setFaceSource(FaceSource source) {
        faceSource = source;
    }

    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
    }

    /** The listeners added to the task run on the main thread, as with the real detector. */
    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        FaceSource source = faceSource;
        try {
            return Tasks.forResult(source == null ? Collections.emptyList() : source.findFaces(image));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
