/*
 * Plays one video across several detected images that form a combination, laid out horizontally or
 * vertically. It anchors to the first image and sizes the plane to cover all of them, assuming
 * every image shares the first image's extent; the list must be non-empty. While active, it hides
 * and pauses each member photo node's video. Detaching restores and resumes those videos.
 */
package app.ar.image

import app.collection.model.Combination
import com.orhanobut.logger.Logger
import app.player.VideoPlayerManager
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ExternalTexture
import com.google.ar.sceneform.rendering.ModelRenderable
import com.dralatix.moing.R

/**
 * 조합 ar 노드
 */
class CombinationVideoNode(
    arSceneView: ArSceneView,
    val arVideoNodeList: List<SceneViewPhotoVideoNode>,
    val combination: Combination,
    val videoFileByteArray: ByteArray
) : AugmentedImageNode(arSceneView, arVideoNodeList[0].augmentedImage) {

    var videoPlayer: VideoPlayerManager? = null
    lateinit var externalTexture: ExternalTexture

    init {
        Logger.d("TEST_JORDAN ${augmentedImage.name} comb createNode")

        // Without a context nothing is set up, so videoPlayer stays null.
        if (sceneView.context != null) {
            sceneView.context?.let { context ->
                if (combination.direction == "HORIZONTAL") {
                    // Any direction other than "HORIZONTAL", null included, takes the vertical
                    // branch below.
                    localScale = Vector3(arVideoNodeList[0].augmentedImage.extentX * arVideoNodeList.size, 1f, arVideoNodeList[0].augmentedImage.extentZ)
                    localRotation = Quaternion(Vector3(0f,-1f, 0f), 0.0f)
                    // Shifts the centre so the combined plane starts at the first image's left
                    // edge. For example, with 3 images of 0.2 m, the scale is 0.6 and x is 0.1 × 2
                    // = 0.2, so the plane spans -0.1 to 0.5. The 0.2 in y lifts the plane above
                    // the images.
                    localPosition = Vector3((arVideoNodeList[0].augmentedImage.extentX / 2) * ((arVideoNodeList.size) - 1), 0.2f, 0.0f)
                } else {
                    localScale = Vector3(arVideoNodeList[0].augmentedImage.extentX, 1f, arVideoNodeList[0].augmentedImage.extentZ * arVideoNodeList.size)
                    localRotation = Quaternion(Vector3(0f,-1f, 0f), 0.0f)
                    // Same layout along z: with 2 images of extentZ 0.3, the scale is 0.6 and z is
                    // 0.15, covering -0.15 to 0.45.
                    localPosition = Vector3(0.0f, 0.2f, (arVideoNodeList[0].augmentedImage.extentZ / 2) * ((arVideoNodeList.size) - 1))
                }

                videoPlayer = VideoPlayerManager(context).apply {
                    callback = PlayerEventLogger()
                }

                externalTexture = ExternalTexture()

                ModelRenderable.builder()
                    .setSource(context, if(combination.isRounding == "N") R.raw.basic_plane else R.raw.round_plane)
                    .build()
                    .thenAccept(CombinationRenderableConsumer(this@CombinationVideoNode))
            }
        }
    }

    /**
     * Member videos return to full alpha and resume before this node's anchor is removed.
     */
    override fun detach() {
        Logger.d("TEST_JORDAN ${augmentedImage.name} comb detach")
        videoPlayer?.onPause()
        videoPlayer?.onStop()
        for (photoNode in arVideoNodeList) {
            photoNode.renderable?.material?.setFloat("videoAlpha", 1.0f)
            photoNode.videoPlayer?.play()
        }
        removeNode(this.augmentedImage.name)
    }


    /**
     * super.onActivate runs first. The member photo nodes are then faded to 0 and paused, so only
     * the combined video shows.
     */
    override fun onActivate() {
        Logger.d("TEST_JORDAN ${augmentedImage.name} comb onActivate")
        Logger.v("ArVideoCombNode ${combination.video} comb onActivate")
        super.onActivate()

        for (photoNode in arVideoNodeList) {
            photoNode.renderable?.material?.setFloat("videoAlpha", 0.0f)
            photoNode.videoPlayer?.pausePlayback()
        }

        videoPlayer?.onStart()
        videoPlayer?.onResume()
        videoPlayer?.setVideoSurface(externalTexture.surface)
    }

    /**
     * Deactivation is final: detach removes the anchor.
     */
    override fun onDeactivate() {
        Logger.d("TEST_JORDAN ${augmentedImage.name} comb onDeactivate")
        Logger.v("ArVideoCombNode ${combination.video} comb onDeactivate")
        super.onDeactivate()
        detach()
    }
}
