package com.google.firebase.ml.vision.common;

/**
 * Stand-in for com.google.firebase.ml.vision.common.FirebaseVisionImage of Firebase ML Vision (not
 * served by the registry): the bytes of one camera frame and their metadata, which the face
 * detector's FaceSource reads.
 */
public class FirebaseVisionImage {
    private final byte[] bytes;
    private final FirebaseVisionImageMetadata metadata;

    private FirebaseVisionImage(byte[] bytes, FirebaseVisionImageMetadata metadata) {
        this.bytes = bytes;
        this.metadata = metadata;
    }

    public static FirebaseVisionImage fromByteArray(byte[] bytes, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage(bytes, metadata);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public FirebaseVisionImageMetadata getMetadata() {
        return metadata;
    }
}
