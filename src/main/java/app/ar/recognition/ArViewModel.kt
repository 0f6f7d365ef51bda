/*
 * Holds the AR screen's shared state: two LiveData channels of Event<Int>, a map of placed
 * AugmentedImageNode objects, and the repositories, sound player and crypto helper that this
 * package's top-level functions reach through the view model. getArPhotoById runs photo lookups
 * off the main thread. removeArVideoNode drops a key's video node and its companion comb node from
 * the map and detaches each from the scene.
 */
package app.ar.recognition

import androidx.lifecycle.MutableLiveData
import app.ar.image.AugmentedImageNode
import app.crypto.keystore.CryptoUtil
import app.game.model.ArPhoto
import app.sound.SoundPlayer
import app.ui.Event
import app.ui.base.BaseViewModel
import ar.repository.ArPhotoRepository
import ar.repository.ContestRepository
import com.google.ar.sceneform.ArSceneView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.logger.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArViewModel(
    val arPhotoRepository: ArPhotoRepository,
    val garvaVelRepository: ContestRepository,
    val soundManager: SoundPlayer,
    val cryptoUtil: CryptoUtil
) : BaseViewModel() {
    val arVideoLiveData = MutableLiveData<Event<Int>>()
    val combLiveData = MutableLiveData<Event<Int>>()

    /**
     * Plain video nodes sit under a card key and combination nodes under that key plus "_comb".
     * removeArVideoNode relies on this pairing, and createArVideoCombNode looks nodes up by the
     * same card key.
     */
    val videoNodes = mutableMapOf<String, AugmentedImageNode>()
    val nodeLocks = mutableMapOf<String, AtomicBoolean>()

    val busy = AtomicBoolean(false)

    init {
        // The handler is created but not attached to any scope
        ExceptionHandler(CoroutineExceptionHandler)
    }

    private class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
    /**
     * Suspends while the repository lookup runs on Dispatchers.IO, so callers on the main thread
     * are not blocked. The repository's nullable result is passed through unchanged.
     */
    suspend fun getArPhotoById(id : Int) : ArPhoto? {
        return withContext(Dispatchers.IO) {
            arPhotoRepository.findPhotoById(id)
        }
    }

    /**
     * The comb node is removed first and then the plain node. Either may be absent, and an absent
     * node is simply skipped.
     */
    fun removeArVideoNode(arSceneView: ArSceneView, key: String) {
        val combNode = videoNodes.remove("${key}_comb")
        combNode?.let {
            Logger.e("TEST_JUNO removeArVideoNode : ${key}_comb")
            combNode.detach()
        }

        val videoNode = videoNodes.remove(key)
        videoNode?.let {
            Logger.e("TEST_JUNO removeArVideoNode : $key")
            videoNode.detach()
        }
    }
}
