package app.garvavel

import app.vision.face.NoOpFaceListener
import b.k.a.e

/**
 * Closing either eye or both eyes counts as a loss.
 */
class FaceDetectListener(val viewModel: GarvaVelViewModel) :  NoOpFaceListener() {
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
    // The flag is written, and d() called, only when the detection result changes.
    if (isFound != faceFlag.g) {
      faceFlag.g = isFound
      faceFlag.d()
    }
    // Only statuses 0, 3, 4 and 5 are handled. At 0 a found face moves the status to 1. At 3 to 5,
    // losing the face is a loss.
    if (viewModel.statusLiveData.d() == 0 || viewModel.statusLiveData.d() == 3 || viewModel.statusLiveData.d() == 4 || viewModel.statusLiveData.d() == 5) {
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
}
