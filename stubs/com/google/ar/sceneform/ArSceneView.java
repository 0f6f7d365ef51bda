// Stand-in for Sceneform's ArSceneView: a view that runs an ARCore Session frame by frame. While
// resumed, each frame (a Choreographer callback, or a direct doFrame call from a test) updates the
// session, keeps the result as arFrame and calls the Scene's update listeners. It draws nothing.
// Each frame asks for the next one a frame interval later: Sceneform asks at once and the display's
// vsync paces it, but a host whose vsync comes at once would then never let its looper idle.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.SurfaceView;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends SurfaceView implements Choreographer.FrameCallback {
    private static final long FRAME_INTERVAL_MS = 16;

    private final Scene scene = new Scene(this);
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private final FrameTime frameTime = new FrameTime();
    private Session session;
    private Frame arFrame;
    private boolean resumed;
    private boolean lightEstimationEnabled = true;

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public Frame getArFrame() {
        return arFrame;
    }

    public Scene getScene() {
        return scene;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    public boolean isLightEstimationEnabled() {
        return lightEstimationEnabled;
    }

    public void setLightEstimationEnabled(boolean enabled) {
        lightEstimationEnabled = enabled;
    }

    public void resume() {
        if (session != null) {
            session.resume();
        }
        resumed = true;
        Choreographer.getInstance().removeFrameCallback(this);
        Choreographer.getInstance().postFrameCallback(this);
    }

    public void pause() {
        resumed = false;
        Choreographer.getInstance().removeFrameCallback(this);
        if (session != null) {
            session.pause();
        }
    }

    public void destroy() {
        pause();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!resumed) {
            return;
        }
        Choreographer.getInstance().removeFrameCallback(this);
        Choreographer.getInstance().postFrameCallbackDelayed(this, FRAME_INTERVAL_MS);
        if (session != null) {
            arFrame = session.update();
        }
        frameTime.update(frameTimeNanos);
        scene.dispatchUpdate(frameTime);
    }
}
