/*
 * Builds content for an augmented image that has no entry in viewModel.videoNodes yet.
 * createArVideoNode runs on the IO dispatcher, and its pair result either posts an Event with the
 * photo id or is stored as a SceneViewPhotoVideoNode under the image name. The busy flag is
 * cleared at the end, whether or not a node was built.
 */
package app.ar.recognition

import app.ar.image.SceneViewPhotoVideoNode
import com.orhanobut.logger.Logger
import app.ui.Event
import com.google.ar.core.AugmentedImage
import com.google.ar.sceneform.ArSceneView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun recognizeImage(
    viewModel: ArViewModel,
    sceneView: ArSceneView,
    augmentedImage: AugmentedImage,
) {
    if (!viewModel.videoNodes.containsKey(augmentedImage.name)) {
        Logger.d("TEST_DEV ${augmentedImage.name} 비디오 노드 만들기 시작")
        withContext(Dispatchers.IO) {
            createArVideoNode(viewModel, augmentedImage, sceneView)
        }?.apply {
            try {
                // "P" content only reports its id; other content gets a video node
                if (first.contentType == "P") {
                    Logger.d("TEST_DEV ${augmentedImage.name} 비디오 콜 이동")
                    viewModel.arVideoLiveData.value = Event(first.arPhotoId)
                } else {
                    // A null second value is replaced by an empty byte array.
                    viewModel.videoNodes[augmentedImage.name] =
                        SceneViewPhotoVideoNode(
                            sceneView, augmentedImage, first, second ?: byteArrayOf()
                        )
                    Logger.d("TEST_DEV ${augmentedImage.name} 비디오 노드 만들기 성공")
                }
            } catch (e: Exception) {
                Logger.e("TEST_DEV ${augmentedImage.name} video node failed : $e")
            }
        }
    }
    viewModel.busy.set(false)
}
