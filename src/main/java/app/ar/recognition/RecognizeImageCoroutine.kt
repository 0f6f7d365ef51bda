/*
 * Creates the video node for a recognized image, then clears busy so the next frame may launch
 * recognition. If creation throws, busy is not cleared here.
 */
package app.ar.recognition

import com.google.ar.core.AugmentedImage
import com.dralatix.moing.ui.ar.BaseMoingArFragment

class RecognizeImageCoroutine(private val viewModel: ArVideoViewModel, private val fragment: BaseMoingArFragment, private val image: AugmentedImage) {
    suspend fun invoke() {
        viewModel.createArVideoNode(fragment, image)
        viewModel.busy.set(false)
    }
}
