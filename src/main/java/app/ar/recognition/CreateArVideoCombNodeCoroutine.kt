/*
 * Gathers what a combination video needs. Each content id of the Combination becomes an ArPhoto,
 * and each photo's detectImageA path becomes a card key. The video nodes already placed under
 * those keys are collected. If at least one is found, they are returned with the combination's
 * video bytes; otherwise the result is null.
 */
package app.ar.recognition

import android.content.Context
import app.collection.model.Combination
import app.ar.image.SceneViewPhotoVideoNode
import com.google.ar.core.AugmentedImage
import app.util.allArCardName
import app.util.getVideoByteArrayAt
import com.orhanobut.logger.Logger
import java.io.File

suspend fun createArVideoCombNode(
    viewModel: ArViewModel,
    combItem: Combination,
    augmentedImage: AugmentedImage,
    context: Context
): Pair<List<SceneViewPhotoVideoNode>, ByteArray?>? {
    // The suspending lookups run one after another, each on the IO dispatcher.
    val photos = combItem.contentIds.map {
        viewModel.getArPhotoById(it)
    }
    val photoNodes: MutableList<SceneViewPhotoVideoNode?> = mutableListOf()

    photos.forEach { arPhoto ->
        val path = arPhoto?.detectImageA ?: ""
        val key = File(path).allArCardName() ?: ""
        photoNodes.add(viewModel.videoNodes[key] as? SceneViewPhotoVideoNode)
    }

    val foundNodes = photoNodes.filterNotNull()
    if (foundNodes.isNotEmpty()) {
        Logger.d("TEST_JUNO $augmentedImage 콤비네이션 노드 만들기 시작")
        // The first found node's dalvaRioId selects which of the combination's videos to read.
        val videoByteArray = combItem.getVideoByteArrayAt(context, foundNodes[0].arPhoto.dalvaRioId, viewModel.cryptoUtil)
        return Pair(foundNodes, videoByteArray)
    } else {
        return null
    }
}
