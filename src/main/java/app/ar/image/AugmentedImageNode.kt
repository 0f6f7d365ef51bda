/*
 * Base for scene nodes tied to a tracked augmented image: construction anchors an AnchorNode at
 * the image's center pose and adds it to the scene at once, and removeNode takes it off, detaches
 * the anchor and unparents this node.
 */
package app.ar.image

import com.orhanobut.logger.Logger
import com.google.ar.core.AugmentedImage
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.Node

abstract class AugmentedImageNode(protected val sceneView: ArSceneView, val augmentedImage: AugmentedImage) :
    Node(){
    var anchorNode = AnchorNode(
        augmentedImage.createAnchor(augmentedImage.centerPose)
    ).apply {
        setParent(sceneView.scene)
    }

    abstract fun detach()

    /**
     * key is used only in the log messages.
     */
    fun removeNode(key: String) {
        Logger.e("TEST_DEV mAnchorNode : ${anchorNode}")
        sceneView.scene.removeChild(this.anchorNode)
        anchorNode.anchor?.detach()
        setParent(null)
        Logger.e("TEST_DEV ${key} 노드 지우기 완료")
    }

}
