/*
 * Completes a single card's video node after its plane model loads. It binds the node's external
 * texture to the material and prepares the player from the node's video bytes. It then attaches
 * the node under its anchor and schedules a fade-in on the first decoded frame.
 */
package app.ar.combination.video

import com.google.ar.sceneform.rendering.ModelRenderable
import java.util.function.Consumer

class PhotoVideoRenderableConsumer(private val node: PhotoVideoNode) : Consumer<ModelRenderable> {
    override fun accept(modelRenderable: ModelRenderable) {
        // ExternalTexture를 모델 렌더러블에 설정
        modelRenderable.material.setExternalTexture("videoTexture", node.externalTexture)
        modelRenderable.material.setBoolean("videoCropEnabled", false)

        node.videoPlayer?.prepareFromBytes(node.videoFileByteArray)

        node.setParent(node.anchorNode)

        node.setRenderable(modelRenderable)

        node.externalTexture.surfaceTexture.setOnFrameAvailableListener(
            PhotoVideoFadeStarter(
                modelRenderable
            )
        )
    }
}
