// Stand-in for Sceneform's Renderable: something a Node draws, with its Material.
package com.google.ar.sceneform.rendering;

public class Renderable {
    private final Material material = new Material();

    public Material getMaterial() {
        return material;
    }
}
