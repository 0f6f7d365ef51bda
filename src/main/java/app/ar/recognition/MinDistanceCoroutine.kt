/*
 * Measures the gap between the first two cards of a combination, from the right edge of the first
 * node to the left edge of the second. The combination needs at least two content ids, or the
 * indexing throws.
 */
package app.ar.recognition

import app.ar.image.SceneViewPhotoVideoNode
import app.collection.model.Combination
import app.util.allArCardName
import java.io.File

class MinDistanceCoroutine(
    private val viewModel: ArViewModel,
    private val content: Combination
) {
    suspend fun minDistance(): Double {

        //두 이미지를 찾는다
        val baseNameA =
            viewModel.getArPhotoById(content.contentIds[0])?.detectImageA ?: ""

        val imageNodeA =
            viewModel.videoNodes[File(baseNameA).allArCardName() ?: ""] as? SceneViewPhotoVideoNode

        val baseNameB =
            viewModel.getArPhotoById(content.contentIds[1])?.detectImageA ?: ""

        val imageNodeB =
            viewModel.videoNodes[File(baseNameB).allArCardName() ?: ""] as? SceneViewPhotoVideoNode

        if (imageNodeA == null || imageNodeB == null) {
            // The largest Double stands for a missing or wrongly typed node, so it compares as
            // larger than any real gap.
            return Double.MAX_VALUE
        }

        //이미지들의 위치 정보를 얻는다
        val rightEdgeA = imageNodeA.rightEdgePosition
        val leftEdgeB = imageNodeB.leftEdgePosition

        //이미지의 Anchor 위치로부터 거리값을 얻는다
        return rightEdgeA.distanceTo(leftEdgeB)
    }
}
