/*
 * Finds the photo whose detect image matches the augmented image's name, marks it as added at the
 * current time and saves it. It then returns the photo with its video bytes, read with the view
 * model's crypto helper.
 */
package app.ar.recognition

import android.content.Context
import app.game.model.ArPhoto
import app.util.getVideoByteArray
import com.google.ar.core.AugmentedImage
import com.google.ar.sceneform.ArSceneView

fun createArVideoNode(
    viewModel: ArViewModel,
    augmentedImage: AugmentedImage,
    arSceneView: ArSceneView
): Pair<ArPhoto, ByteArray?>? {
    val arPhoto = viewModel.arPhotoRepository.findPhotoByDetectImage(augmentedImage.name)
    if (arPhoto != null) {
        arPhoto.addedAt = System.currentTimeMillis()
        arPhoto.isAdded = true
        viewModel.arPhotoRepository.savePhoto(arPhoto)
        val context = arSceneView.context
        // Without a context the result is null, but the photo has already been saved as added.
        if (context != null) {
            return Pair(arPhoto, arPhoto.getVideoByteArray(context, viewModel.cryptoUtil))
        }
    }
    return null
}
