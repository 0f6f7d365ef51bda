package app.di.provider

import androidx.lifecycle.MutableLiveData
import app.game.model.ArPhoto
import app.ui.base.BaseViewModel
import ar.repository.ArPhotoRepository
import b.k.a.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext
import o.a.e0_2
import v.k.h

class VideoCallViewModel : BaseViewModel {

    private val arPhotoRepository: ArPhotoRepository
    val loadingFlow = h(false)
    private val garvaVelEntity = MutableLiveData<ArPhoto>()
    /**
     * One handler per view model, added to the context of every photo lookup.
     */
    private val exceptionHandler: ExceptionHandler

    constructor(arPhotoRepository: ArPhotoRepository) : super() {
        this.arPhotoRepository = arPhotoRepository
        this.exceptionHandler = ExceptionHandler()
    }

    /**
     * Runs the repository lookup on the e0_2.b context with the handler added.
     */
    suspend fun getArPhoto(dalvaRioId: Int) {
        val arPhoto = withContext(e0_2.b + exceptionHandler) {
            arPhotoRepository.findPhotoById(dalvaRioId)
        }
        // When no photo matches the id, nothing is logged or published.
        if (arPhoto != null) {
            e.c("loadGarvaVelEntity garvaVelEntity : $arPhoto")
            garvaVelEntity.h(arPhoto)
        }
    }

    // Swallows any exception thrown while loading the photo
    private class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}
    }
}
