/*
 * Gives every FaceEventListener callback an empty body. The class is open, so a subclass can
 * override only the events it needs.
 */
package app.vision.face

open class NoOpFaceListener : FaceEventListener {

    override fun onMouthOpen() {}
    override fun onHeadLeftRotate() {}
    override fun onSmile() {}
    override fun onHeadRightRotate() {}
    override fun onError(exception: Exception) {}
    override fun onBothEyesClosed() {}
    override fun onRightEyeClose() {}
    override fun onLeftEyeClose() {}
    override fun onFaceFound(found: Boolean) {}

}
