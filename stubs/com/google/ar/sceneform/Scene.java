// Stand-in for Sceneform's Scene: the root of an ArSceneView's node tree; calls its update
// listeners once per frame.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Sceneform's Scene, this has no camera or sun node, only children and listeners.
 */
public class Scene extends NodeParent {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final ArSceneView view;
    private final List<OnUpdateListener> onUpdateListeners = new ArrayList<>();

    Scene(ArSceneView view) {
        this.view = view;
    }

    public ArSceneView getView() {
        return view;
    }

    public void addOnUpdateListener(OnUpdateListener onUpdateListener) {
        onUpdateListeners.add(onUpdateListener);
    }

    public void removeOnUpdateListener(OnUpdateListener onUpdateListener) {
        onUpdateListeners.remove(onUpdateListener);
    }

    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : new ArrayList<>(onUpdateListeners)) {
            listener.onUpdate(frameTime);
        }
    }
}
