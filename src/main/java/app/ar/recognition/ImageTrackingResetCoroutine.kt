/*
 * Builds the combined video node for an image, then clears that image's tracking flag. If creating
 * the node throws, the flag is not cleared here.
 */
package app.ar.recognition

import com.google.ar.core.AugmentedImage
import com.dralatix.moing.ui.ar.BaseMoingArFragment

class ImageTrackingResetCoroutine(private val viewModel: ArVideoViewModel, private val image: AugmentedImage, private val fragment: BaseMoingArFragment) {
    suspend fun invoke() {
        viewModel.createArVideoCombNode(fragment, image)
        viewModel.trackingFlags[image.name]?.set(false)
    }
}
