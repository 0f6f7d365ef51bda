/*
 * Holds the Special list and a loading flag for the fragment, and starts building the list as soon
 * as the view model is created. The work runs in viewModelScope, so it is cancelled when the view
 * model is cleared. Any uncaught exception goes to CoroutineErrorHandler, which discards it.
 */
package app.collection.special

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.game.model.Special
import ar.repository.ArPhotoRepository
import ar.repository.ContestRepository
import app.ui.base.BaseViewModel
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * SpecialFragment ViewModel
 *
 */
class SpecialViewModel constructor(
    val garvaVelRepository: ContestRepository,
    val arPhotoRepository: ArPhotoRepository
) : BaseViewModel() {

    /**
     * Registered under the standard handler key so launch uses it as the exception handler.
     */
    val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)

    /**
     * SpecialList 로딩화면 처리
     */
    val loadingState: ObservableBoolean = ObservableBoolean(false)

    /**
     * Special 리스트
     */
    val specialsLiveData: MutableLiveData<List<Special>> = MutableLiveData<List<Special>>()

    init {
        Logger.d("arPhotoListToSpecialList1")
        viewModelScope.launch(exceptionHandler) { CreateSpecialList(this@SpecialViewModel)() }
    }


}
