package app.di.ads

import app.collection.model.CouponVerification

class VerifyCouponSuccessAction(private val viewModel : RedeemViewModel) : (CouponVerification) -> Unit {

    /**
     * Success path for coupon verification; logs the result before passing it on.
     */
    override fun invoke(result: CouponVerification) {
        b.k.a.e.c("Verify Coupon onSuccess result : $result")
        viewModel.isBusy.g(false)
        viewModel.verifyCouponResult.j(result)
    }
}
