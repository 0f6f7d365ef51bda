package app.call

import androidx.lifecycle.MutableLiveData
import app.game.model.ArPhoto
import app.ui.base.BaseViewModel
import ar.repository.ArPhotoRepository
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.orhanobut.logger.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoCallViewModel : BaseViewModel {

    private val arPhotoRepository: ArPhotoRepository
    val callAnswered = ObservableBoolean(false)
    val arPhoto = MutableLiveData<ArPhoto>()
    /**
     * One handler per view model, installed on the coroutine of every photo lookup.
     */
    private val exceptionHandler: ExceptionHandler

    constructor(arPhotoRepository: ArPhotoRepository) : super() {
        this.arPhotoRepository = arPhotoRepository
        this.exceptionHandler = ExceptionHandler()
    }

    /**
     * Runs the repository lookup on the IO dispatcher; a failure reaches the handler of loadArPhoto.
     */
    suspend fun getArPhoto(arPhotoId: Int) {
        val photo = withContext(Dispatchers.IO + exceptionHandler) {
            arPhotoRepository.findPhotoById(arPhotoId)
        }
        // When no photo matches the id, nothing is logged or published.
        if (photo != null) {
            Logger.d("loadGarvaVelEntity garvaVelEntity : $photo")
            arPhoto.value = photo
        }
    }

    fun loadArPhoto(arPhotoId: Int) {
        viewModelScope.launch(exceptionHandler) { LoadArPhotoCoroutine(this@VideoCallViewModel, arPhotoId).run() }
    }

    // Swallows any exception thrown while loading the photo
    private class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}
    }
}
