// Stand-in for Sceneform's FrameTime: the time of the frame a Scene update runs for.
package com.google.ar.sceneform;

public class FrameTime {
    private long startNanos = -1L;
    private long lastNanos;
    private long deltaNanos;

    void update(long frameTimeNanos) {
        if (startNanos < 0L) {
            startNanos = frameTimeNanos;
            lastNanos = frameTimeNanos;
        }
        deltaNanos = frameTimeNanos - lastNanos;
        lastNanos = frameTimeNanos;
    }

    public float getDeltaSeconds() {
        return deltaNanos / 1e9f;
    }

    public float getStartSeconds() {
        return (lastNanos - startNanos) / 1e9f;
    }
}
