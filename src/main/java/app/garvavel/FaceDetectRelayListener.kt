/*
 * Same callbacks as FaceDetectListener, but onFaceFound does not filter by status: in any status
 * other than 0 a lost face is a loss.
 */
package app.garvavel

import app.vision.face.NoOpFaceListener
import com.orhanobut.logger.Logger

class FaceDetectRelayListener(val viewModel: GarvaVelViewModel) :
  NoOpFaceListener() {
  override fun onError(exception: Exception) {
    Logger.e("Face exception : $exception")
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
    viewModel.isFaceFound.set(isFound)
    // Assigning value uses LiveData.setValue, which must run on the main thread.
    if (viewModel.statusLiveData.value == 0) {
      if (isFound) {
        viewModel.statusLiveData.value = 1
      }
    } else if (!isFound) {
      viewModel.onPlayerLose("onDetectFace")
      viewModel.randomSecText.set("random sec : ${viewModel.randomSec}s\n얼굴이 카메라에서 벗어남")
    }
  }
}
