// Stand-in for ARCore's AugmentedImage: one image of the session's database, in the state the
// last Session.update() gave it from the FrameSource.
package com.google.ar.core;

public class AugmentedImage {
    public enum TrackingMethod {
        NOT_TRACKING,
        FULL_TRACKING,
        LAST_KNOWN_POSE
    }

    private final int index;
    private final String name;
    TrackingState trackingState = TrackingState.PAUSED;
    TrackingMethod trackingMethod = TrackingMethod.NOT_TRACKING;
    Pose centerPose = Pose.IDENTITY;
    float extentX;
    float extentZ;

    AugmentedImage(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public TrackingState getTrackingState() {
        return trackingState;
    }

    public TrackingMethod getTrackingMethod() {
        return trackingMethod;
    }

    public Pose getCenterPose() {
        return centerPose;
    }

    public float getExtentX() {
        return extentX;
    }

    public float getExtentZ() {
        return extentZ;
    }

    public Anchor createAnchor(Pose pose) {
        // Makes an anchor whatever the image's tracking state, whereas ARCore's createAnchor
        // throws NotTrackingException unless the image is TRACKING.
        return new Anchor(this, pose);
    }
}
