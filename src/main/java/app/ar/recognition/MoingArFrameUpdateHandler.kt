/*
 * Acts as a per-frame scene update callback that reacts to augmented images whose state changed in
 * the current frame. It does nothing unless the camera itself is tracking. A fully tracked image
 * may start a recognition coroutine and a per-image tracking coroutine in the view model's scope.
 * An image tracked by any other method has its plain and "_comb" nodes detached, and a paused or
 * stopped image has its video node removed. Two kinds of view model state guard against duplicate
 * work: the shared busy flag and one AtomicBoolean per image name in trackingFlags.
 */
package app.ar.recognition

import androidx.lifecycle.viewModelScope
import com.orhanobut.logger.Logger
import com.google.ar.core.AugmentedImage
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.FrameTime
import com.dralatix.moing.ui.ar.MoingArFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class MoingArFrameUpdateHandler(
    private val receiver: MoingArFragment,
) : (FrameTime) -> Unit {

    override fun invoke(frameTime: FrameTime) {
        val sceneView = receiver.arFragment.arSceneView
        val frame = sceneView.arFrame
        // Frames with no frame, no camera, or a camera not in TRACKING are skipped entirely.
        if (frame?.camera?.trackingState == TrackingState.TRACKING) {
            val updatedTrackables = frame?.getUpdatedTrackables(
                AugmentedImage::class.java
            )
            updatedTrackables?.forEach {
                when (it.trackingState) {
                    TrackingState.TRACKING -> {
                        if (it.trackingMethod == AugmentedImage.TrackingMethod.FULL_TRACKING) {
                            val viewModel = receiver.viewModel
                            val fragment = receiver.arFragment
                            // recognize only while fewer than four plain (non "_comb") nodes exist
                            if (viewModel.nodesByKey.count { entry -> !entry.key.endsWith("_comb") } < 4 &&
                                !viewModel.busy.getAndSet(true)
                            ) {
                                // getAndSet(true) claims busy atomically, so at most one launch
                                // from here is in flight at a time. The exception handler clears
                                // busy only if the coroutine throws.
                                viewModel.viewModelScope.launch(
                                    CoroutineExceptionHandler { _, _ -> viewModel.busy.set(false) }
                                ) {
                                    viewModel.recognizeImage(fragment, it)
                                }
                            }
                            // Creates the per-name flag lazily the first time a fully tracked
                            // image with that name appears.
                            if (viewModel.trackingFlags[it.name] == null) {
                                viewModel.trackingFlags[it.name] = AtomicBoolean(false)
                            }
                            // A false previous value means no trackImage was started for this
                            // name. The exception handler reopens the flag only when that
                            // coroutine fails.
                            if (viewModel.trackingFlags[it.name]?.getAndSet(true) == false) {
                                viewModel.viewModelScope.launch(
                                    CoroutineExceptionHandler { _, _ ->
                                        viewModel.trackingFlags[it.name]?.set(false)
                                    }
                                ) {
                                    viewModel.trackImage(fragment, it)
                                }
                            }
                        } else {
                            // This branch covers a tracking method other than FULL_TRACKING. Both
                            // the "name_comb" entry and the plain "name" entry are removed from
                            // the map before their nodes are detached. Missing entries are
                            // skipped.
                            val viewModel = receiver.viewModel
                            val name = it.name
                            viewModel.nodesByKey.remove(name + "_comb")?.let { node ->
                                Logger.v("TEST_DEV LAST_KNOWN_POSE removeArVideoNode : ${name}_comb")
                                node.detach()
                            }
                            viewModel.nodesByKey.remove(name)?.let { node ->
                                Logger.v("TEST_DEV LAST_KNOWN_POSE removeArVideoNode : $name")
                                node.detach()
                            }
                        }
                    }

                    // PAUSED and every other non-TRACKING state take the same path: they remove
                    // the video node for this image name.
                    TrackingState.PAUSED -> {
                        receiver.viewModel.removeArVideoNode(
                            receiver.arFragment,
                            it.name
                        )
                    }

                    else -> {
                        receiver.viewModel.removeArVideoNode(
                            receiver.arFragment,
                            it.name
                        )
                    }
                }
            }
        }
    }
}
