/*
 * Shows one video across a row or column of recognized image cards. It sizes and places one plane
 * over all the cards and starts loading the plane model, which CombRenderableConsumer finishes. On
 * activation it hides each card's own video and plays the combined one. Deactivation ends in
 * detach, which undoes that swap and removes the node.
 */
package app.ar.combination.video

import app.collection.model.Combination
import com.orhanobut.logger.Logger
import app.player.VideoPlayerManager
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ExternalTexture
import com.google.ar.sceneform.rendering.ModelRenderable
import com.dralatix.moing.R
import com.dralatix.moing.ui.ar.BaseMoingArFragment

/**
 * The node is anchored to the first card in nodes, so nodes must not be empty. The layout below
 * measures every card by the first card's extents.
 */
class ArVideoCombNode(
    fragment: BaseMoingArFragment,
    val nodes: List<PhotoVideoNode>,
    val combination: Combination,
    val videoBytes: ByteArray,
) : BaseArImageNode(fragment, nodes[0].augmentedImage) {
    /**
     * Stays null when the fragment has no context; then activation and detach skip every player
     * call.
     */
    var videoPlayer: VideoPlayerManager? = null

    /**
     * Set only when the fragment had a context at construction. The renderable consumer and
     * onActivate both read it.
     */
    lateinit var externalTexture: ExternalTexture

    init {
        Logger.d("TEST_SHIN ${augmentedImage.name} comb createNode")
        arFragment.context?.let {
            var photoSize = nodes.size
            // With three cards of extentX 0.1, the plane is scaled to 0.3 along X and centered at
            // x 0.1, the middle of three cards laid side by side from the first card's center. The
            // y of 0.2 lifts it above the card surface, and the vertical branch does the same
            // along Z.
            if (combination.direction == "HORIZONTAL") {
                localScale =
                    Vector3(nodes[0].augmentedImage.extentX * photoSize, 1f, nodes[0].augmentedImage.extentZ)

                localRotation = Quaternion(Vector3(0f, -1f, 0f), 0f)
                localPosition = Vector3(nodes[0].augmentedImage.extentX / 2 * (photoSize - 1), 0.2f, 0f)
            } else {
                localScale =
                    Vector3(nodes[0].augmentedImage.extentX, 1f, nodes[0].augmentedImage.extentZ * photoSize)

                localRotation = Quaternion(Vector3(0f, -1f, 0f), 0f)
                localPosition = Vector3(0f, 0.2f, nodes[0].augmentedImage.extentZ / 2 * (photoSize - 1))
            }

            videoPlayer = VideoPlayerManager(it).apply {
                callback = VideoPlayerListener()
            }

            externalTexture = ExternalTexture()

            // The model loads asynchronously. An isRounding of "N" picks the basic plane, and any
            // other value picks the rounded one.
            ModelRenderable
                .builder()
                .setSource(
                    it,
                    if(combination.isRounding == "N") R.raw.basic_plane else R.raw.round_plane
                )
                .build()
                .thenAccept(CombRenderableConsumer(this@ArVideoCombNode))
        }
    }

    override fun detach() {
        Logger.d("TEST_SHIN ${augmentedImage.name} comb detach")
        // Stops the combined video first, then gives each card its own video back at full opacity.
        videoPlayer?.apply {
            onPause()
            onStop()
        }

        //Alpha값 다시 1로 바꿔주기
        nodes.forEach { node ->
            node.renderable?.material?.setFloat("videoAlpha", 1f)
            node.videoPlayer?.play()
        }
        removeNode(augmentedImage.name)
    }

    override fun onActivate() {
        Logger.d("TEST_SHIN ${augmentedImage.name} comb onActivate")
        Logger.v("ArVideoCombNode ${combination.video} comb onActivate")
        super.onActivate()

        // Fades each card's video out fully and pauses it, so only the combined plane is visible.
        nodes.forEach { node ->
            node.renderable?.material?.setFloat("videoAlpha", 0f)
            node.videoPlayer?.pausePlayback()
        }

        videoPlayer?.apply {
            onStart()
            onResume()
            // Sends the player's output into the texture that the plane's material samples.
            setVideoSurface(externalTexture.surface)
        }
    }

    override fun onDeactivate() {
        Logger.d("TEST_SHIN ${augmentedImage.name} comb onDeactivate")
        Logger.v("ArVideoCombNode ${combination.video} comb onDeactivate")
        super.onDeactivate()
        // Deactivation always ends in detach, so the card videos resume whenever this node stops
        // being active.
        detach()
    }
}
