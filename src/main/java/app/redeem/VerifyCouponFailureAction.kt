package app.redeem

/**
 * Posts a coupon verification error, logs its message when present, and clears isBusy.
 */
class VerifyCouponFailureAction(private val viewModel : RedeemViewModel) : (Throwable) -> Unit
{
    override fun invoke(error : Throwable)
    {
        viewModel.error.postValue(error)
        error.message?.let { com.orhanobut.logger.Logger.e(it) }
        viewModel.isBusy.set(false)
    }
}
