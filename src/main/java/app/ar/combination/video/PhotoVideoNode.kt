/*
 * Plays a video on a plane laid over one detected image in the fragment's scene. The constructor
 * sizes the node, creates a VideoPlayerManager and an ExternalTexture, and builds the plane model
 * asynchronously, handing the result to PhotoVideoRenderableConsumer. Activation starts the player
 * and points it at the texture's surface. Deactivation pauses and stops the player and removes the
 * anchor. The edge getters give world positions of the image's left and right sides.
 */
package app.ar.combination.video

import app.game.model.ArPhoto
import com.orhanobut.logger.Logger
import app.player.VideoPlayerManager
import com.google.ar.core.AugmentedImage
import com.google.ar.core.Pose
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ExternalTexture
import com.google.ar.sceneform.rendering.ModelRenderable
import com.dralatix.moing.R
import com.dralatix.moing.ui.ar.BaseMoingArFragment

class PhotoVideoNode(
    fragment: BaseMoingArFragment,
    image: AugmentedImage,
    val arPhoto: ArPhoto,
    val videoFileByteArray: ByteArray
) : BaseArImageNode(fragment, image) {

    var videoPlayer: VideoPlayerManager? = null
    lateinit var externalTexture: ExternalTexture

    init {
        Logger.d("TEST_JORDAN ${augmentedImage.name} createNode")

        // Without a context nothing is set up, so videoPlayer stays null.
        if (arFragment.context != null) {
            arFragment.context?.let { context ->
                localScale = Vector3(augmentedImage.extentX, 1f, augmentedImage.extentZ)

                // An axis-angle rotation with angle 0 is the identity, so the plane keeps the
                // anchor's orientation.
                localRotation = Quaternion(Vector3(0f,-1f, 0f), 0.0f)

                videoPlayer = VideoPlayerManager(context).apply {
                    callback = VideoPlayerListener()
                }

                externalTexture = ExternalTexture()

                // An isRounding of "N" picks the flat plane; any other value, null included, picks
                // the rounded one. The build runs asynchronously, so the consumer runs after the
                // constructor returns.
                ModelRenderable.builder()
                    .setSource(context, if(arPhoto.isRounding == "N") R.raw.basic_plane else R.raw.round_plane)
                    .build()
                    .thenAccept(PhotoVideoRenderableConsumer(this@PhotoVideoNode))
            }
        }
    }

    /**
     * Returns a zero vector while the anchor is missing, which is indistinguishable from a real
     * world origin.
     */
    fun getLeftEdgePosition(): Vector3 {
        val anchorPose = anchorNode.anchor?.pose ?: return Vector3()

        // Offsets half the image width along the anchor's own x axis, so rotation is respected.
        // For example, with extentX 0.2 m the point is 0.1 m to the anchor's left.
        val pose = anchorPose.compose(Pose.makeTranslation(augmentedImage.extentX * -0.5f, 0f, 0f))
        return  Vector3(pose.tx(), pose.ty(), pose.tz())
    }

    fun getRightEdgePosition(): Vector3 {
        val anchorPose = anchorNode.anchor?.pose ?: return Vector3()

        val pose = anchorPose.compose(Pose.makeTranslation(augmentedImage.extentX * 0.5f, 0f, 0f))
        return Vector3(pose.tx(), pose.ty(), pose.tz())
    }

    /**
     * Stops playback before removing the anchor, so the player is not left running for a node that
     * has left the scene.
     */
    override fun detach() {
        Logger.d("TEST_JORDAN ${augmentedImage.name} detach")
        videoPlayer?.onPause()
        videoPlayer?.onStop()
        removeNode(this.augmentedImage.name)
    }

    /**
     * Player start, resume and surface binding happen only once the node is active, so video is
     * decoded only while it is shown.
     */
    override fun onActivate() {
        Logger.d("TEST_JORDAN ${augmentedImage.name} onActivate")
        super.onActivate()

        videoPlayer?.onStart()
        videoPlayer?.onResume()
        videoPlayer?.setVideoSurface(externalTexture.surface)
    }

    /**
     * Deactivation is final: detach removes the anchor, so the node does not come back on its own.
     */
    override fun onDeactivate() {
        Logger.d("TEST_JORDAN ${augmentedImage.name} onDeactivate")
        super.onDeactivate()
        detach()
    }
}
