// Stand-in for ARCore's CameraConfig: one camera mode the stand-in Session offers.
package com.google.ar.core;

import android.util.Range;
import android.util.Size;

public class CameraConfig {
    public enum TargetFps { TARGET_FPS_30, TARGET_FPS_60 }

    public enum DepthSensorUsage { REQUIRE_AND_USE, DO_NOT_USE }

    private final Size imageSize;
    private final TargetFps fps;

    CameraConfig(Size imageSize, TargetFps fps) {
        this.imageSize = imageSize;
        this.fps = fps;
    }

    TargetFps getTargetFps() {
        return fps;
    }

    public String getCameraId() {
        return "0";
    }

    public Size getImageSize() {
        return imageSize;
    }

    /**
     * Every config answers 1920x1080 here, whatever its image size; ARCore gives each config its
     * own texture size.
     */
    public Size getTextureSize() {
        return new Size(1920, 1080);
    }

    public DepthSensorUsage getDepthSensorUsage() {
        return DepthSensorUsage.DO_NOT_USE;
    }

    public Range<Integer> getFpsRange() {
        int fps = this.fps == TargetFps.TARGET_FPS_60 ? 60 : 30;
        return new Range<>(fps, fps);
    }
}
