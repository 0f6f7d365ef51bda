package app.ui.base

import androidx.lifecycle.MutableLiveData
import app.ar.usecase.CollectionSyncUseCase
import b.k.a.e
import javax.inject.Inject
import v.k.h
import v.p.w_2

abstract class BaseViewModel : w_2() {
    val error = MutableLiveData<Throwable>()
    val isBusy = h(false)
    val rootDetected = h(false)
    val isProcessing = h(false)

    /**
     * Field-injected; calling checkHoldType before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    protected lateinit var updateCollectionHoldsUseCase: CollectionSyncUseCase

    /**
     * onSuccess may be null. Failures are only logged, never posted to error.
     */
    fun checkHoldType(onSuccess: (() -> Unit)?) {
        updateCollectionHoldsUseCase.subscribe({
            e.c("checkDalvaRioHoldType onSuccess : $it")
            onSuccess?.invoke()
        }, {
            e.c("checkDalvaRioHoldType onError : $it")
            it.message?.let { str ->
                e.b(str)
            }

        })
    }
}
