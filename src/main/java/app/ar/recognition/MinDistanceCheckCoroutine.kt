/*
 * Computes the gap between the two card nodes named by a combination: the distance from the first
 * node's right edge to the second node's left edge.
 */
package app.ar.recognition

import app.ar.combination.video.PhotoVideoNode
import app.collection.model.Combination
import app.util.allArCardName
import java.io.File

class MinDistanceCheckCoroutine(private val viewModel: ArVideoViewModel, private val contentSource: Combination) {
    suspend fun invoke(): Double {
        // contentIds must hold at least two ids; with fewer, the indexing below throws.
        val contents = contentSource.contentIds
        val nodeA = viewModel.nodesByKey.get(
            viewModel.getArPhotoById(contents[0])?.detectImageA?.let {
                File(it).allArCardName()
            } ?: ""
        ) as? PhotoVideoNode
        val nodeB = viewModel.nodesByKey.get(
            viewModel.getArPhotoById(contents[1])?.detectImageA?.let {
                File(it).allArCardName()
            } ?: ""
        ) as? PhotoVideoNode
        val distance: Double = if (nodeA != null && nodeB != null) {
            nodeA.getRightEdgePosition().distanceTo(nodeB.getLeftEdgePosition())
        } else {
            // If either node is missing or is not a PhotoVideoNode, the result is the largest
            // possible distance.
            Double.MAX_VALUE
        }
        return distance
    }
}
