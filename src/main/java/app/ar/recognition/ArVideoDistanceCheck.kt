/*
 * Decides whether the cards of a combination lie close enough together in the AR scene to show one
 * joined video. Each content id is resolved to its AR photo, and the photo's detection image file
 * gives a key into nodesByKey. A missing photo or node fails the check at once. Each adjacent pair
 * must then have a gap at the facing edges above zero and no more than 0.15.
 */
package app.ar.recognition

import app.ar.combination.video.PhotoVideoNode
import app.collection.model.Combination
import com.orhanobut.logger.Logger
import app.util.allArCardName
import com.google.ar.core.Pose
import com.google.ar.sceneform.math.Vector3
import java.io.File

suspend fun ArVideoViewModel.isWithinDistance(
    comb: Combination,
): Boolean {
    // Four ids give three adjacent pairs. With one id or none the range is empty, and the function
    // returns true.
    val pairCount = comb.contentIds.size - 1

    if(comb.direction == "HORIZONTAL") {
        for(i in 0..<pairCount) {
            // A null photo or detectImageA leads to a null key, so the lookup below finds no node.
            val topArFile = getArPhotoById(comb.contentIds[i])?.detectImageA?.let { File(it) }
            val bottomArFile =
                getArPhotoById(comb.contentIds[i + 1])?.detectImageA?.let { File(it) }
            val allTopNodeKey = topArFile?.allArCardName()
            val allBottomNodeKey = bottomArFile?.allArCardName()

            val photoVideoNodeTop = nodesByKey[allTopNodeKey] as? PhotoVideoNode
            val photoVideoNodeBottom = nodesByKey[allBottomNodeKey] as? PhotoVideoNode

            val distance =
                if (photoVideoNodeTop != null && photoVideoNodeBottom != null) {
                    // Horizontal pairs compare the earlier card's right edge with the next card's
                    // left edge.
                    photoVideoNodeTop.getRightEdgePosition()
                        .distanceTo(photoVideoNodeBottom.getLeftEdgePosition())
                } else {
                    return false
                }
            // 0.08 passes, while 0.2 or exactly 0 fails the whole combination.
            if (distance == 0.0 || distance > 0.15f) {
                return false
            }
        }

    } else {
        //세로일때
        for(i in 0..<pairCount) {
            val topArFile = getArPhotoById(comb.contentIds[i])?.detectImageA?.let { File(it) }
            val bottomArFile =
                getArPhotoById(comb.contentIds[i + 1])?.detectImageA?.let { File(it) }
            val allTopNodeKey = topArFile?.allArCardName()
            val allBottomNodeKey = bottomArFile?.allArCardName()

            val photoVideoNodeTop = nodesByKey[allTopNodeKey] as? PhotoVideoNode
            val photoVideoNodeBottom = nodesByKey[allBottomNodeKey] as? PhotoVideoNode

            if (photoVideoNodeTop != null && photoVideoNodeBottom != null) {
                // Composing the anchor pose with a half-extent translation along the card's local
                // Z gives that edge's midpoint in world space, whatever the card's rotation.
                val topPose = photoVideoNodeTop.anchorNode.anchor?.pose
                // 위 카드의 +Z 쪽 모서리 중심의 월드 좌표
                val rightEdgeWorldCoordinate =
                    topPose?.compose(Pose.makeTranslation(0f, 0f, photoVideoNodeTop.augmentedImage.extentZ * 0.5f))
                        ?.let { Vector3(it.tx(), it.ty(), it.tz()) } ?: Vector3()

                val bottomPose = photoVideoNodeBottom.anchorNode.anchor?.pose
                // 아래 카드의 -Z 쪽 모서리 중심의 월드 좌표
                val leftEdgeWorldCoordinate =
                    bottomPose?.compose(Pose.makeTranslation(0f, 0f, photoVideoNodeBottom.augmentedImage.extentZ * -0.5f))
                        ?.let { Vector3(it.tx(), it.ty(), it.tz()) } ?: Vector3()

                val distance = rightEdgeWorldCoordinate.distanceTo(leftEdgeWorldCoordinate)
                Logger.v("finalComb topCard : ${photoVideoNodeTop.arPhoto.arPhotoId} bottomCard : ${photoVideoNodeBottom.arPhoto.arPhotoId} distanceTo = %.2f".format(distance))
                // The same limits apply as in the horizontal case: above zero and at most 0.15.
                if (distance == 0.0 || distance > 0.15f) {
                    return false
                }
            } else {
                return false
            }

        }
    }

    // Reached only when every adjacent pair has passed.
    return true
}
