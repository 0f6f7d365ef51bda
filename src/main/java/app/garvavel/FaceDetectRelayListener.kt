package app.garvavel

import app.vision.face.NoOpFaceListener
import b.k.a.e

/**
 * Like FaceDetectListener, except that losing the face is a loss in every status but 0.
 */
class FaceDetectRelayListener(val viewModel: GarvaVelViewModel) :
  NoOpFaceListener() {
  override fun onError(exception: Exception) {
    e.b("Face exception : $exception")
  }

  override fun onBothEyesClosed() {
    viewModel.onPlayerLose("onDoubleEyeClose")
  }

  override fun onRightEyeClose() {
    viewModel.onPlayerLose("onRightEyeClose")
  }

  override fun onLeftEyeClose() {
    viewModel.onPlayerLose("onLeftEyeClose")
  }

  override fun onFaceFound(isFound: Boolean) {
    val faceFlag = viewModel.isWinner
    if (isFound != faceFlag.g) {
      faceFlag.g = isFound
      faceFlag.d()
    }
    // Any status other than 0, including 1, 2 and 6, counts a lost face as a loss.
    if (viewModel.statusLiveData.d() == 0) {
      if (isFound) {
        viewModel.statusLiveData.h(1)
      }
    } else if (!isFound) {
      viewModel.onPlayerLose("onDetectFace")
      viewModel.randomSecText.g("random sec : ${viewModel.randomSec}s\n얼굴이 카메라에서 벗어남")
    }
  }
}
