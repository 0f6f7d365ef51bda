/*
 * Runs one tracking pass for a detected image and then releases that image's lock. If a node
 * already exists under the image name plus "_comb", it rechecks the cards' spacing off the main
 * thread and removes that node once they drift apart. Otherwise it looks up a combination for the
 * image's photo. It then either builds and stores a combination video node or, for content type
 * "S", loads an entity on the IO dispatcher and posts its id to combLiveData.
 */
package app.ar.recognition

import android.content.Context
import app.ar.image.CombinationVideoNode
import app.ar.image.SceneViewPhotoVideoNode
import app.sound.SoundPlayer
import app.ui.Event
import com.orhanobut.logger.Logger
import com.google.ar.core.AugmentedImage
import com.google.ar.sceneform.ArSceneView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackImageCoroutine(
    private val viewModel: ArViewModel,
    private val image: AugmentedImage,
    private val sceneView: ArSceneView
) {
    suspend fun track() {
        val baseName = image.name
        if (viewModel.videoNodes.containsKey("${baseName}_comb")) {
            val combinationNode = viewModel.videoNodes["${baseName}_comb"]
            if (combinationNode is CombinationVideoNode) {
                val combination = combinationNode.combination

                // A false result means at least one neighbouring pair is missing or out of range.
                if (!withContext(Dispatchers.Default) {
                        DistanceCheckCoroutine(
                            viewModel,
                            combination
                        ).isWithinDistance()
                    }
                ) {
                    //조합 노드의 분리를 위한 삭제
                    Logger.d("TEST_DEV ${image.name} 콤비네이션 노드 분리로 인한 삭제")
                    viewModel.removeArVideoNode(sceneView, baseName + "_comb")
                }
            }

        } else {
            val sceneNode = viewModel.videoNodes[baseName]
            if (sceneNode is SceneViewPhotoVideoNode) {
                val arPhotoCombination = sceneNode.arPhoto
                // Only nodes that carry a photo can start a combination, and a null combination
                // below ends the pass with no change.
                if (arPhotoCombination != null) {
                    val combination = withContext(Dispatchers.Default) {
                        GetCombinationCoroutine.getCombination(viewModel, arPhotoCombination)
                    }
                    if (combination != null) {
                        // Content type "S" takes the entity branch; every other type builds a
                        // combination node.
                        if (combination.contentType != "S") {
                            val context: Context = sceneView.context

                            val videoNode = withContext(Dispatchers.Default) {
                                createArVideoCombNode(
                                    viewModel,
                                    combination,
                                    image,
                                    context
                                )
                            }

                            // A null result leaves nothing stored, so the next pass for this image
                            // tries again.
                            if (videoNode != null) {
                                try {
                                    viewModel.soundManager
                                        .play(
                                            SoundPlayer.SoundEffect.COMBINATION,
                                            SoundPlayer.LoopMode.DONT_LOOP
                                        )

                                    val combinationVideoNode =
                                        CombinationVideoNode(
                                            sceneView,
                                            videoNode.first,
                                            combination,
                                            videoNode.second ?: ByteArray(0)
                                        )

                                    // Storing under the "_comb" key sends later passes for this
                                    // image into the spacing check above.
                                    viewModel.videoNodes["${baseName}_comb"] =
                                        combinationVideoNode

                                    Logger.d("TEST_DEV " + image.name + " 콤비네이션 노드 만들기 성공")
                                } catch (e: Exception) {
                                    // Failures here are only logged, so the lock below is still
                                    // released.
                                    Logger.e(e, "TEST_DEV ${image.name} combination node failed")
                                }
                            }
                        } else {
                            //눈싸움 진행
                            Logger.d("TEST_DEV ${image.name} 눈싸움 만들기 시작")

                            val garvaVelEntity =
                                withContext(Dispatchers.IO) {
                                    // Any exception thrown here escapes track and skips the lock
                                    // release at the end.
                                    getGarvaVelEntity(
                                        viewModel,
                                        combination,
                                        arPhotoCombination
                                    )
                                }

                            Logger.d("TEST_DEV ${image.name} 눈싸움 만들기 성공")

                            viewModel.soundManager.play(
                                SoundPlayer.SoundEffect.COMBINATION,
                                SoundPlayer.LoopMode.DONT_LOOP
                            )

                            // LiveData.value may only be set on the main thread, so this relies on
                            // track resuming there after withContext.
                            viewModel.combLiveData.value = Event(garvaVelEntity.id)
                        }
                    }

                }
            }
        }

        // This line is reached only when no exception escapes; ImageExceptionHandler clears the
        // same entry on failure.
        viewModel.nodeLocks[baseName]?.set(false)
    }
}
