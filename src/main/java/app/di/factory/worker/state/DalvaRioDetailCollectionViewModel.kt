package app.di.factory.worker.state

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.game.model.DalvaRio
import app.ui.base.BaseViewModel
import ar.repository.DalvaRioRepository
import ar.repository.ArPhotoRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext
import o.a.e0_2

class DalvaRioDetailCollectionViewModel(
    private val dalvaRioRepository : DalvaRioRepository,
    private val arPhotoRepository : ArPhotoRepository,
) : BaseViewModel() {
    val dalvaRioLiveData = MutableLiveData<DalvaRio>()
    private val loadingState = ObservableBoolean(false)

    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * The lookup runs under e0_2.b. A pack that is not found leaves dalvaRioLiveData's last value
     * unchanged.
     */
    suspend fun getDalvaRio(withId : Int) {
        val dalvaRio = withContext(e0_2.b){
            dalvaRioRepository.findPackById(withId)
        }
        if(dalvaRio != null) {
            dalvaRioLiveData.h(dalvaRio)
        }
    }


}
