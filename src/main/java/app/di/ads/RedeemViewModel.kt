package app.di.ads

import androidx.lifecycle.MutableLiveData
import app.ar.usecase.DalvaRioLoadUseCase
import app.ar.usecase.VerifyCollectionUseCase
import app.ar.usecase.VerifyContentUseCase
import app.ar.usecase.base.UseCase
import app.collection.model.CouponTransfer
import app.collection.model.CouponVerification
import app.ui.base.BaseViewModel

class RedeemViewModel(
        val getVerifyCouponUseCase : VerifyContentUseCase,
        private val getTransferCouponUseCase : VerifyCollectionUseCase,
        val updateHoldTypeByIdUseCase : DalvaRioLoadUseCase,
) : BaseViewModel() {

    val verifyCouponResult : MutableLiveData<CouponVerification> = MutableLiveData()
    val transferCouponResult : MutableLiveData<CouponTransfer> = MutableLiveData()

    fun transferCoupon(dalvaRioId: Int, codeText: String) {

        // -1 is the default when no pack id was passed
        if (dalvaRioId == -1) return

        isBusy.g(true)
        // Surrounding whitespace from the text field is trimmed; both inputs must be set before
        // subscribing.
        getTransferCouponUseCase.verificationContentKey = codeText.trim()
        getTransferCouponUseCase.verificationDalvaRioId = dalvaRioId
        // Both callbacks call isBusy.g with false, matching the true passed before the call.
        UseCase.subscribe(getTransferCouponUseCase, {
            b.k.a.e.c("transferCoupon onSuccess result : $it")
            isBusy.g(false)
            transferCouponResult.j(it)
        }, {
            error.j(it)
            // A throwable without a message is not logged.
            it.message?.let { message -> b.k.a.e.b(message) }
            isBusy.g(false)
        } )
    }
}
