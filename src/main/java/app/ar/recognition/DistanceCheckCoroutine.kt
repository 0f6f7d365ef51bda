/*
 * Decides whether the cards of a combination still sit next to each other in the AR scene. Each
 * content id is resolved through the view model to its photo, then to a node name, then to a
 * photo-video node in videoNodes. Each neighbouring pair must be within 0.15 of each other.
 * Vertical combinations measure between points on the anchors' local Z axis, and horizontal ones
 * between the nodes' right and left edges.
 */
package app.ar.recognition

import app.ar.image.AugmentedImageNode
import app.ar.image.SceneViewPhotoVideoNode
import app.collection.model.Combination
import app.util.allArCardName
import com.google.ar.core.Pose
import com.google.ar.sceneform.math.Vector3
import java.io.File

class DistanceCheckCoroutine (
    private val viewModel: ArViewModel,
    private val content: Combination
) {
    suspend fun isWithinDistance(): Boolean {
        // The loops check the pairs (i, i+1) up to lastIndex. With zero or one content
        // id, no pair is checked and the result is true.
        val lastIndex = content.contentIds.lastIndex
        val direction = content.direction

        if (direction != "HORIZONTAL") {
            for (index in 0 until lastIndex) {
                //두 이미지를 찾는다
                val imageBaseNameA = viewModel.getArPhotoById(content.contentIds[index])?.detectImageA
                val imageBaseNameB = viewModel.getArPhotoById(content.contentIds[index + 1])?.detectImageA

                val nodeNameA = imageBaseNameA?.let { File(it).allArCardName() }
                val nodeNameB = imageBaseNameB?.let { File(it).allArCardName() }

                val imageNodeA = viewModel.videoNodes[nodeNameA] as? SceneViewPhotoVideoNode
                val imageNodeB = viewModel.videoNodes[nodeNameB] as? SceneViewPhotoVideoNode
                // A pair whose photo, image name or node is missing, or whose node is not a
                // SceneViewPhotoVideoNode, fails the whole check at once.
                if (imageNodeA == null || imageNodeB == null) {
                    return false
                }

                //이미지들의 위치 정보를 얻는다
                val anchorPositionA = getAnchorPosition(imageNodeA, 0.5f)
                // A is measured half its Z extent forward and B half back, so the gap runs from
                // A's far edge to B's near edge; with extentZ 0.1, each point moves 0.05 from its
                // anchor.
                val anchorPositionB = getAnchorPosition(imageNodeB, -0.5f)

                //이미지의 Anchor 위치로부터 거리값을 얻는다
                val distance = anchorPositionA.distanceTo(anchorPositionB)
                //거리값이 0이거나 0.15보다 크면 떨어진 것으로 본다
                if (distance == 0.0 || distance > 0.15f) {
                    return false
                }

            }
        } else {
            // Horizontal layouts compare the right edge of each card with the left edge of the
            // next, using positions the nodes supply.
            for (index in 0 until lastIndex) {
                //두 이미지를 찾는다
                val imageBaseNameA = viewModel.getArPhotoById(content.contentIds[index])?.detectImageA
                val imageBaseNameB = viewModel.getArPhotoById(content.contentIds[index + 1])?.detectImageA

                val nodeNameA = imageBaseNameA?.let { File(it).allArCardName() }
                val nodeNameB = imageBaseNameB?.let { File(it).allArCardName() }

                val imageNodeA = viewModel.videoNodes[nodeNameA] as? SceneViewPhotoVideoNode
                val imageNodeB = viewModel.videoNodes[nodeNameB] as? SceneViewPhotoVideoNode
                if (imageNodeA == null || imageNodeB == null) {
                    return false
                }

                //이미지들의 위치 정보를 얻는다
                val rightEdgeA = imageNodeA.rightEdgePosition
                val leftEdgeB = imageNodeB.leftEdgePosition

                //이미지의 Anchor 위치로부터 거리값을 얻는다
                val distance = rightEdgeA.distanceTo(leftEdgeB)

                //거리값이 0이거나 0.15보다 크면 떨어진 것으로 본다
                if (distance == 0.0 || distance > 0.15f) {
                    return false
                }

            }
        }
        return true
    }

    /**
     * The translation is composed in the anchor's own frame, so the offset follows the image's
     * orientation. With no anchor pose, the origin is returned; two such nodes give a distance of
     * 0, which the caller treats as separated.
     */
    private fun getAnchorPosition(imageNode: AugmentedImageNode, offset: Float): Vector3 {
        val imageAnchor = imageNode.anchorNode.anchor
        val anchorPose = imageAnchor?.pose

        if (anchorPose != null) {
            // AugmentedImage의 실제 크기 정보 활용
            val locationPose =
                Pose.makeTranslation(
                    0f,
                    0f,
                    imageNode.augmentedImage.extentZ * offset
                )

            val finalPose = anchorPose.compose(locationPose)

            return Vector3(finalPose.tx(), finalPose.ty(), finalPose.tz())
        } else
            return Vector3()
    }
}
