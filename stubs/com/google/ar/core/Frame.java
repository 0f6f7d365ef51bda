// Stand-in for ARCore's Frame: the result of one Session.update(), its camera and the trackables
// that changed (an image in full tracking counts as changed in every frame).
package com.google.ar.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Frame {
    private final Camera camera;
    private final List<Object> updatedTrackables;

    Frame(Camera camera, List<Object> updatedTrackables) {
        this.camera = camera;
        this.updatedTrackables = updatedTrackables;
    }

    public Camera getCamera() {
        return camera;
    }

    public <T> Collection<T> getUpdatedTrackables(Class<T> filterType) {
        List<T> result = new ArrayList<>();
        for (Object trackable : updatedTrackables) {
            if (filterType.isInstance(trackable)) {
                result.add(filterType.cast(trackable));
            }
        }
        return result;
    }
}
