package app.redeem

/**
 * Posts a hold-type update error and logs its message. It leaves isBusy unchanged.
 */
class UpdateHoldTypeFailureAction(private val viewModel : RedeemViewModel) : (Throwable) -> Unit
{
    override fun invoke(error : Throwable)
    {
        viewModel.error.postValue(error)
        error.message?.let { com.orhanobut.logger.Logger.e(it) }
    }
}
