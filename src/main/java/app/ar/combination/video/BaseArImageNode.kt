/*
 * Base for Sceneform nodes pinned to a detected augmented image. Construction anchors at the image
 * centre and adds that anchor node to the fragment's scene, and removeNode undoes this.
 */
package app.ar.combination.video

import com.orhanobut.logger.Logger
import com.google.ar.core.AugmentedImage
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.dralatix.moing.ui.ar.BaseMoingArFragment

abstract class BaseArImageNode(
    val arFragment: BaseMoingArFragment,
    val augmentedImage: AugmentedImage
) : Node() {
    var anchorNode : AnchorNode = AnchorNode(augmentedImage.createAnchor(augmentedImage.centerPose)).apply {
        setParent(arFragment.arSceneView.scene)
    }

    abstract fun detach()

    fun removeNode(key : String) {
        Logger.i("TEST_JORDAN mAnchorNode : $anchorNode")
        // Removes the anchor from the scene, stops ARCore tracking it, then unparents this node;
        // key only appears in the log.
        arFragment.arSceneView.scene.removeChild(anchorNode)
        anchorNode.anchor?.detach()
        setParent(null)
        Logger.i("TEST_JORDAN $key 노드 지우기 완료")
    }
}
