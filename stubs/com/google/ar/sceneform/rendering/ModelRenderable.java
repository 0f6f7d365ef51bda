// Stand-in for Sceneform's ModelRenderable: a model built from a raw resource; here it only holds
// the resource id it was built from, and build() completes at once.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {
    private final int sourceResourceId;

    private ModelRenderable(int sourceResourceId) {
        this.sourceResourceId = sourceResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Stand-in only: the raw resource the model was built from. */
    public int getSourceResourceId() {
        return sourceResourceId;
    }

    public static final class Builder {
        private int sourceResourceId;

        public Builder setSource(Context context, int sourceResourceId) {
            this.sourceResourceId = sourceResourceId;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            return CompletableFuture.completedFuture(new ModelRenderable(sourceResourceId));
        }
    }
}
