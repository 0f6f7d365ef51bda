package app.redeem

import app.collection.model.CouponVerification

/**
 * Logs the verification result, clears isBusy, then posts the result to verifyCouponResult for its
 * observers.
 */
class VerifyCouponSuccessAction(private val viewModel : RedeemViewModel) : (CouponVerification) -> Unit {

    override fun invoke(result: CouponVerification) {
        com.orhanobut.logger.Logger.d("Verify Coupon onSuccess result : $result")
        viewModel.isBusy.set(false)
        viewModel.verifyCouponResult.postValue(result)
    }
}
