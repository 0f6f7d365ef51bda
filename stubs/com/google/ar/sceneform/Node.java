// Stand-in for Sceneform's Node: a local transform (position, rotation, scale) and an optional
// renderable in the scene tree; onActivate() runs when it joins a Scene, onDeactivate() when it
// leaves it.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;
import java.util.ArrayList;

/**
 * Unlike Sceneform's Node, there is no enabled flag: a node is active, and gets onActivate,
 * exactly while its parent chain ends in a Scene.
 */
public class Node extends NodeParent {
    private NodeParent parent;
    private boolean active;
    private Renderable renderable;
    private Vector3 localPosition = Vector3.zero();
    private Quaternion localRotation = Quaternion.identity();
    private Vector3 localScale = Vector3.one();

    public void setParent(NodeParent newParent) {
        if (newParent == parent) {
            return;
        }
        if (parent != null) {
            parent.children.remove(this);
        }
        parent = newParent;
        if (newParent != null) {
            newParent.children.add(this);
        }
        updateActive();
    }

    public Node getParent() {
        return parent instanceof Node ? (Node) parent : null;
    }

    public Scene getScene() {
        NodeParent p = parent;
        while (p instanceof Node) {
            p = ((Node) p).parent;
        }
        return (Scene) p;
    }

    public boolean isActive() {
        return active;
    }

    private void updateActive() {
        boolean inScene = getScene() != null;
        if (inScene != active) {
            active = inScene;
            if (inScene) {
                onActivate();
            } else {
                onDeactivate();
            }
        }
        for (Node child : new ArrayList<>(children)) {
            child.updateActive();
        }
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    /**
     * Returns the stored vector itself, where Sceneform returns a copy, so changing it changes the
     * node's position.
     */
    public Vector3 getLocalPosition() {
        return localPosition;
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = position;
    }

    public Quaternion getLocalRotation() {
        return localRotation;
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = rotation;
    }

    public Vector3 getLocalScale() {
        return localScale;
    }

    public void setLocalScale(Vector3 scale) {
        localScale = scale;
    }
}
