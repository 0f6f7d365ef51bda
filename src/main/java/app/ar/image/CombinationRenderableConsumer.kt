/*
 * Completes a CombinationVideoNode once its plane model is built. It binds the node's video
 * texture to the material, feeds the video bytes to the player, attaches the node under its
 * anchor, and arms a one-time fade-in.
 */
package app.ar.image

import com.google.ar.sceneform.rendering.ModelRenderable
import java.util.function.Consumer

class CombinationRenderableConsumer(private val node: CombinationVideoNode) : Consumer<ModelRenderable> {

    override fun accept(renderable: ModelRenderable) {
        renderable.apply {
            material.setExternalTexture("videoTexture", node.externalTexture)
            material.setBoolean("videoCropEnabled", false)
            node.videoPlayer?.apply {
                prepareFromBytes(node.videoFileByteArray)
            }
            // Parenting is deferred to here, so the node enters the scene only after its material
            // is ready.
            node.setParent(node.anchorNode)
            node.renderable = this
            node.externalTexture.surfaceTexture.setOnFrameAvailableListener(FrameAvailableListener(renderable))
        }
    }
}
