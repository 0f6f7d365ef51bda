// Stand-in for ARCore's Anchor: a pose fixed relative to the augmented image it was made on, so it
// follows that image as the frame source moves it; detach() stops it where it is.
package com.google.ar.core;

public class Anchor {
    private final AugmentedImage trackable;
    private final Pose offset;
    private Pose pose;
    private TrackingState trackingState = TrackingState.TRACKING;

    Anchor(AugmentedImage trackable, Pose pose) {
        this.trackable = trackable;
        this.offset = trackable.getCenterPose().inverse().compose(pose);
        this.pose = pose;
    }

    public Pose getPose() {
        if (trackingState != TrackingState.STOPPED) {
            pose = trackable.getCenterPose().compose(offset);
        }
        return pose;
    }

    public TrackingState getTrackingState() {
        return trackingState;
    }

    public void detach() {
        trackingState = TrackingState.STOPPED;
    }
}
