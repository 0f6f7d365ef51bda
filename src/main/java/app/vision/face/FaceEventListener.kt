/*
 * Defines the callbacks that FaceFrameAnalyzer raises for face presence, eye, smile, mouth and
 * head-turn events, and for detection errors.
 */
package app.vision.face

interface FaceEventListener {

    fun onMouthOpen()

    fun onHeadLeftRotate()

    fun onError(exception: Exception)

    fun onBothEyesClosed()

    fun onRightEyeClose()

    fun onLeftEyeClose()

    fun onFaceFound(found: Boolean)

    fun onSmile()

    fun onHeadRightRotate()


}
