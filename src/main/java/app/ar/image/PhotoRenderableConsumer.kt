/*
 * Completes a SceneViewPhotoVideoNode once its plane model is built. It binds the video texture,
 * disables cropping, feeds the video bytes to the player, attaches the node under its anchor, and
 * arms a one-time fade-in.
 */
package app.ar.image

import com.google.ar.sceneform.rendering.ModelRenderable
import java.util.function.Consumer

class PhotoRenderableConsumer(private val photoNode: SceneViewPhotoVideoNode) : Consumer<ModelRenderable> {

    override fun accept(renderable: ModelRenderable) {
        renderable.apply {
            material.setExternalTexture("videoTexture", photoNode.externalTexture)
            material.setBoolean("videoCropEnabled", false)

            photoNode.videoPlayer?.apply {
                prepareFromBytes(photoNode.videoFileByteArray)
            }

            // Parenting only now keeps the node out of the scene until its material is configured.
            photoNode.setParent(photoNode.anchorNode)
            photoNode.renderable = this
            photoNode.externalTexture.surfaceTexture.setOnFrameAvailableListener(PhotoFrameAvailableListener(renderable))
        }

    }
}
