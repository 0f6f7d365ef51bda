/*
 * Keeps the pack for the detail screen in LiveData, plus a data-binding loading flag. getDalvaRio
 * fetches a pack by id on the IO dispatcher, then publishes it back on the caller's context.
 */
package app.collection.dalvario.detail

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.game.model.DalvaRio
import app.ui.base.BaseViewModel
import ar.repository.DalvaRioRepository
import ar.repository.ArPhotoRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DalvaRioDetailCollectionViewModel(
    private val dalvaRioRepository : DalvaRioRepository,
    val arPhotoRepository : ArPhotoRepository,
) : BaseViewModel() {
    val dalvaRioLiveData = MutableLiveData<DalvaRio>()
    val loadingState = ObservableBoolean(false)

    /**
     * Discards every exception it receives, without logging it.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * The lookup runs under Dispatchers.IO. A pack that is not found leaves dalvaRioLiveData's last value
     * unchanged.
     */
    suspend fun getDalvaRio(dalvaRioId : Int) {
        val dalvaRio = withContext(Dispatchers.IO){
            dalvaRioRepository.findPackById(dalvaRioId)
        }
        if(dalvaRio != null) {
            // LiveData.setValue must run on the main thread, so getDalvaRio needs a main-thread
            // caller; withContext resumes there after the IO lookup.
            dalvaRioLiveData.value = dalvaRio
        }
    }


}
