// Stand-in only (ARCore has no such class): what the stand-in camera sees. A test or the app's
// start puts database image names in view here; each Session.update() then reports those images as
// TRACKING (FULL_TRACKING) at the given centre pose and size, and an image taken out of view as
// TRACKING by LAST_KNOWN_POSE.
package com.google.ar.core;

import java.util.HashMap;
import java.util.Map;

public final class FrameSource {
    static final class Shown {
        final Pose centerPose;
        final float extentX;
        final float extentZ;

        Shown(Pose centerPose, float extentX, float extentZ) {
            this.centerPose = centerPose;
            this.extentX = extentX;
            this.extentZ = extentZ;
        }
    }

    private static final Map<String, Shown> inView = new HashMap<>();
    private static volatile boolean cameraTracking = true;

    private FrameSource() {
    }

    /** Shows the image 10 cm square at the origin. */
    public static void show(String imageName) {
        show(imageName, Pose.IDENTITY, 0.1f, 0.1f);
    }

    /** Shows the image with its centre at centerPose, extentX by extentZ metres. */
    public static synchronized void show(String imageName, Pose centerPose, float extentX, float extentZ) {
        inView.put(imageName, new Shown(centerPose, extentX, extentZ));
    }

    public static synchronized void hide(String imageName) {
        inView.remove(imageName);
    }

    public static synchronized void clear() {
        inView.clear();
        cameraTracking = true;
    }

    /** With false the camera reports PAUSED and no image is updated. */
    public static void setCameraTracking(boolean tracking) {
        cameraTracking = tracking;
    }

    static boolean isCameraTracking() {
        return cameraTracking;
    }

    static synchronized Shown get(String imageName) {
        return inView.get(imageName);
    }
}
