/*
 * Turns face-detector callbacks into game outcomes for GarvaVelViewModel: any eye-closed event
 * calls onPlayerLose, and face presence either starts play by moving statusLiveData from 0 to 1 or
 * ends it when the face is lost.
 */
package app.garvavel

import app.vision.face.NoOpFaceListener
import com.orhanobut.logger.Logger

class FaceDetectListener(val viewModel: GarvaVelViewModel) :  NoOpFaceListener() {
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
    // set() writes the flag and notifies only when the detection result changes.
    viewModel.isFaceFound.set(isFound)
    // Only statuses 0, 3, 4 and 5 react; in any other status only isFaceFound changes. From 0 a
    // found face moves to 1, while in 3 to 5 a lost face loses the game.
    if (viewModel.statusLiveData.value == 0 || viewModel.statusLiveData.value == 3 || viewModel.statusLiveData.value == 4 || viewModel.statusLiveData.value == 5) {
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
}
