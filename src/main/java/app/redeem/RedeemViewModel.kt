/*
 * Holds the redeem screen's use cases and its result LiveData. transferCoupon fills in the
 * transfer use case and subscribes to it. The result or the error is posted for observers, and
 * isBusy is true while the request runs.
 */
package app.redeem

import androidx.lifecycle.MutableLiveData
import app.ar.usecase.DalvaRioLoadUseCase
import app.ar.usecase.VerifyCollectionUseCase
import app.ar.usecase.VerifyContentUseCase
import app.collection.model.CouponTransfer
import app.collection.model.CouponVerification
import app.ui.base.BaseViewModel
import com.orhanobut.logger.Logger

class RedeemViewModel(
        val verifyCouponUseCase : VerifyContentUseCase,
        private val transferCouponUseCase : VerifyCollectionUseCase,
        val updateHoldTypeByIdUseCase : DalvaRioLoadUseCase,
) : BaseViewModel() {

    /**
     * This class never writes it. VerifyCouponSuccessAction posts to it.
     */
    val verifyCouponResult : MutableLiveData<CouponVerification> = MutableLiveData()
    /**
     * Written with postValue, so the subscribe callback may run off the main thread.
     */
    val transferCouponResult : MutableLiveData<CouponTransfer> = MutableLiveData()

    fun transferCoupon(dalvaRioId: Int, codeText: String) {

        // -1 is the default when no pack id was passed
        if (dalvaRioId == -1) return

        // Set before subscribing, so busy covers the whole request.
        isBusy.set(true)
        // Surrounding whitespace is dropped, so " AB12 " becomes "AB12".
        transferCouponUseCase.verificationContentKey = codeText.trim()
        transferCouponUseCase.verificationDalvaRioId = dalvaRioId
        // Both callbacks call isBusy.set with false, matching the true passed before the call.
        transferCouponUseCase.subscribe({
            Logger.d("transferCoupon onSuccess result : $it")
            isBusy.set(false)
            transferCouponResult.postValue(it)
        }, {
            // Failure reports through the base class's error LiveData and logs the message only
            // when one exists.
            error.postValue(it)
            it.message?.let { message -> Logger.e(message) }
            isBusy.set(false)
        } )
    }
}
