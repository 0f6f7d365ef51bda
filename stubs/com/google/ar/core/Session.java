// Stand-in for ARCore's Session: configured with a Config whose AugmentedImageDatabase names the
// images to recognise; while resumed, each update() makes a Frame from the FrameSource, reporting a
// database image as TRACKING when the source shows it.
package com.google.ar.core;

import android.content.Context;
import android.util.Size;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Session {
    public enum Feature { FRONT_CAMERA, SHARED_CAMERA }

    private static final List<CameraConfig> CAMERA_CONFIGS = Arrays.asList(
            new CameraConfig(new Size(1920, 1080), CameraConfig.TargetFps.TARGET_FPS_30),
            new CameraConfig(new Size(1280, 720), CameraConfig.TargetFps.TARGET_FPS_30),
            new CameraConfig(new Size(640, 480), CameraConfig.TargetFps.TARGET_FPS_30),
            new CameraConfig(new Size(640, 480), CameraConfig.TargetFps.TARGET_FPS_60));

    private final Map<String, AugmentedImage> images = new LinkedHashMap<>();
    private CameraConfig cameraConfig = CAMERA_CONFIGS.get(0);
    private boolean resumed;

    public Session(Context context) {
    }

    /**
     * The requested features are ignored here, whereas ARCore honours them; for example,
     * FRONT_CAMERA makes it use the front camera.
     */
    public Session(Context context, Set<Feature> features) {
    }

    public void configure(Config config) {
        images.clear();
        AugmentedImageDatabase database = config.getAugmentedImageDatabase();
        if (database != null) {
            for (String name : database.imageNames) {
                images.put(name, new AugmentedImage(images.size(), name));
            }
        }
    }

    public List<CameraConfig> getSupportedCameraConfigs(CameraConfigFilter filter) {
        List<CameraConfig> result = new ArrayList<>();
        for (CameraConfig config : CAMERA_CONFIGS) {
            if (filter.targetFps.contains(config.getTargetFps())
                    && filter.depthSensorUsage.contains(config.getDepthSensorUsage())) {
                result.add(config);
            }
        }
        return result;
    }

    public CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    public void resume() {
        // Only sets a flag and opens no camera, whereas ARCore's resume starts the camera.
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public Frame update() {
        // A paused session still returns a frame here, with a PAUSED camera and no updated images,
        // whereas ARCore's update throws SessionPausedException.
        boolean tracking = resumed && FrameSource.isCameraTracking();
        List<Object> updated = new ArrayList<>();
        if (tracking) {
            for (AugmentedImage image : images.values()) {
                TrackingState oldState = image.trackingState;
                AugmentedImage.TrackingMethod oldMethod = image.trackingMethod;
                FrameSource.Shown shown = FrameSource.get(image.getName());
                if (shown != null) {
                    image.trackingState = TrackingState.TRACKING;
                    image.trackingMethod = AugmentedImage.TrackingMethod.FULL_TRACKING;
                    image.centerPose = shown.centerPose;
                    image.extentX = shown.extentX;
                    image.extentZ = shown.extentZ;
                } else if (oldMethod == AugmentedImage.TrackingMethod.FULL_TRACKING) {
                    image.trackingMethod = AugmentedImage.TrackingMethod.LAST_KNOWN_POSE;
                }
                if (shown != null || oldState != image.trackingState || oldMethod != image.trackingMethod) {
                    updated.add(image);
                }
            }
        }
        return new Frame(new Camera(tracking ? TrackingState.TRACKING : TrackingState.PAUSED), updated);
    }
}
