/*
 * Plays a video on a plane laid over one detected image in an ArSceneView. The constructor sizes
 * the node, creates a VideoPlayerManager and an ExternalTexture, and builds the plane model
 * asynchronously; PhotoRenderableConsumer then configures the model and attaches the node.
 * Activation starts playback into the texture's surface, and deactivation stops it and removes the
 * anchor. CombinationVideoNode hides and pauses these nodes while a combination covers them.
 */
package app.ar.image

import app.game.model.ArPhoto
import com.orhanobut.logger.Logger
import app.player.VideoPlayerManager
import com.google.ar.core.AugmentedImage
import com.google.ar.core.Pose
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ExternalTexture
import com.google.ar.sceneform.rendering.ModelRenderable
import com.dralatix.moing.R

class SceneViewPhotoVideoNode(arSceneView: ArSceneView,
    image: AugmentedImage,
    val arPhoto: ArPhoto,
    val videoFileByteArray: ByteArray
) : AugmentedImageNode(arSceneView, image) {

    var videoPlayer: VideoPlayerManager? = null
    lateinit var externalTexture: ExternalTexture

    init {
        Logger.d("TEST_JORDAN ${augmentedImage.name} createNode")

        // Without a context nothing is set up, so videoPlayer stays null.
        if (sceneView.context != null) {
            sceneView.context?.let { context ->
                localScale = Vector3(augmentedImage.extentX, 1f, augmentedImage.extentZ)

                // A zero angle makes this the identity rotation.
                localRotation = Quaternion(Vector3(0f,-1f, 0f), 0.0f)

                videoPlayer = VideoPlayerManager(context).apply {
                    callback = PlayerEventLogger()
                }

                externalTexture = ExternalTexture()

                // An isRounding of "N" selects the flat plane; anything else, including null,
                // selects the rounded one.
                ModelRenderable.builder()
                    .setSource(context, if(arPhoto.isRounding == "N") R.raw.basic_plane else R.raw.round_plane)
                    .build()
                    .thenAccept(PhotoRenderableConsumer(this@SceneViewPhotoVideoNode))
            }
        }
    }

    /**
     * Recomputed on each read from the live anchor pose, so it follows tracking updates; it is a
     * zero vector while there is no anchor.
     */
    val leftEdgePosition: Vector3 get() {
        val anchorPose = anchorNode.anchor?.pose ?: return Vector3()

        // Half the image width along the anchor's local x axis: with extentX 0.3 m, this is 0.15 m
        // to the left.
        val pose = anchorPose.compose(Pose.makeTranslation(augmentedImage.extentX * -0.5f, 0f, 0f))
        return  Vector3(pose.tx(), pose.ty(), pose.tz())
    }

    val rightEdgePosition: Vector3 get() {
        val anchorPose = anchorNode.anchor?.pose ?: return Vector3()

        val pose = anchorPose.compose(Pose.makeTranslation(augmentedImage.extentX * 0.5f, 0f, 0f))
        return Vector3(pose.tx(), pose.ty(), pose.tz())
    }

    /**
     * Pauses and stops the player before the anchor is removed.
     */
    override fun detach() {
        Logger.d("TEST_JORDAN ${augmentedImage.name} detach")
        videoPlayer?.onPause()
        videoPlayer?.onStop()
        removeNode(this.augmentedImage.name)
    }

    /**
     * The surface is bound only after the player is started and resumed.
     */
    override fun onActivate() {
        Logger.d("TEST_JORDAN ${augmentedImage.name} onActivate")
        super.onActivate()

        videoPlayer?.onStart()
        videoPlayer?.onResume()
        videoPlayer?.setVideoSurface(externalTexture.surface)
    }

    /**
     * Deactivation tears the node down for good through detach.
     */
    override fun onDeactivate() {
        Logger.d("TEST_JORDAN ${augmentedImage.name} onDeactivate")
        super.onDeactivate()
        detach()
    }
}
