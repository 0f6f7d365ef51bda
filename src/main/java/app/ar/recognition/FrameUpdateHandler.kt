/*
 * Per-frame AR callback that does nothing until the camera is tracking, then walks the augmented
 * images that changed this frame. A fully tracked image can launch recognition, gated by the
 * shared busy flag and by having fewer than four single nodes. It can also launch a tracking
 * coroutine, gated by a per-name lock in nodeLocks. An image held only at its last known pose
 * loses both its single and "_comb" nodes, and any other state removes it through
 * removeArVideoNode.
 */
package app.ar.recognition

import androidx.lifecycle.viewModelScope
import com.google.ar.core.AugmentedImage
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.FrameTime
import com.orhanobut.logger.Logger
import com.dralatix.moing.ui.ar.ArFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class FrameUpdateHandler(val receiver: ArFragment) : ((FrameTime) -> Unit) {
    override fun invoke(time: FrameTime) {
        // Returns early while the scene view or its frame is not yet available, e.g. before the
        // session delivers a frame.
        val arSceneView = receiver.arSceneView ?: return
        val frame = arSceneView.arFrame ?: return
        // While the camera is not tracking, no image nodes are created or removed.
        if (frame.camera.getTrackingState() != TrackingState.TRACKING) return

        // ARCore returns only the augmented images changed by this frame's update, not every known
        // image.
        for (image in frame.getUpdatedTrackables(AugmentedImage::class.java)) {
            when (image.trackingState) {
                TrackingState.TRACKING -> {
                    if (image.trackingMethod == AugmentedImage.TrackingMethod.FULL_TRACKING) {
                        val viewModel = receiver.viewModel
                        val key = CoroutineExceptionHandler.Key
                        // Count the single video nodes; combined ones carry the "_comb" suffix.
                        var nodes = 0
                        for (k in viewModel.videoNodes.keys) {
                            if (!k.contains("_comb")) {
                                ++nodes
                            }
                        }

                        // Example: keys "a", "a_comb", "b" count as 2, which is under 4.
                        // getAndSet(true) claims busy atomically, so only the first frame
                        // launches, and later frames skip until busy is reset.
                        if (nodes < 4 && !viewModel.busy.getAndSet(true)) {
                            viewModel.viewModelScope.launch(ArViewModelExceptionHandler(key, viewModel)) {
                                recognizeImage(viewModel, arSceneView, image)
                            }
                        }

                        // The lock for an image name is created on first sight and reused after
                        // that.
                        if (viewModel.nodeLocks[image.name] == null) {
                            viewModel.nodeLocks[image.name] = AtomicBoolean(false)
                        }

                        val lock = viewModel.nodeLocks[image.name]
                        // getAndSet(true) lets at most one tracking coroutine run per image name
                        // until something sets the lock back to false.
                        if (lock != null && !lock.getAndSet(true)) {
                            viewModel.viewModelScope.launch(ImageExceptionHandler(key, viewModel, image, arSceneView)) {
                                TrackImageCoroutine(viewModel, image, arSceneView).track()
                            }
                        }
                    } else {
                        // Tracked only by last known pose: drop the combined and the single node.
                        val viewModel = receiver.viewModel
                        val name = image.name
                        // remove returns the detached node only if it was present, so repeated
                        // last-known-pose frames do nothing further.
                        val imageNode = viewModel.videoNodes.remove("${name}_comb")

                        if (imageNode != null) {
                            Logger.e("TEST_ALEX LAST_KNOWN_POSE removeArVideoNode : ${name}_comb")
                            imageNode.detach()
                        }

                        val node = viewModel.videoNodes.remove(name)
                        if (node != null) {
                            Logger.e("TEST_ALEX LAST_KNOWN_POSE removeArVideoNode : $name")
                            node.detach()
                        }
                    }
                }
                else -> receiver.viewModel.removeArVideoNode(arSceneView, image.name)
            }
        }
    }
}
