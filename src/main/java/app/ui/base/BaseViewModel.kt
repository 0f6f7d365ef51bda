/*
 * Shared state for every screen view model: an error stream that the base activity and fragment
 * show as dialogs, flags bound by layouts, and a hold sync through an injected use case.
 */
package app.ui.base

import androidx.lifecycle.MutableLiveData
import app.ar.usecase.CollectionSyncUseCase
import com.orhanobut.logger.Logger
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import javax.inject.Inject

abstract class BaseViewModel : ViewModel() {
    val error = MutableLiveData<Throwable>()
    val isBusy = ObservableBoolean(false)
    /**
     * Set by BaseActivity when any root check hits.
     */
    @JvmField
    val rootDetected = ObservableBoolean(false)
    @JvmField
    val isProcessing = ObservableBoolean(false)

    /**
     * Field-injected, so calling checkHoldType before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var updateHoldsUseCase: CollectionSyncUseCase

    /**
     * Both outcomes are only logged; onSuccess runs only on success, and a failure is never posted
     * to error.
     */
    fun checkHoldType(onSuccess: (() -> Unit)?) {
        updateHoldsUseCase.subscribe({
            Logger.d("checkDalvaRioHoldType onSuccess : $it")
            onSuccess?.invoke()
        }, {
            Logger.d("checkDalvaRioHoldType onError : $it")
            it.message?.let { str ->
                Logger.e(str)
            }

        })
    }
}
