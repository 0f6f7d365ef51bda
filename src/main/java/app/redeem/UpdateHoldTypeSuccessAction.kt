package app.redeem

import app.game.model.DalvaRio

/**
 * Logs success, then hands checkHoldType a retry action wrapping this one, through which onSuccess
 * can run.
 */
class UpdateHoldTypeSuccessAction(private val viewModel : RedeemViewModel, val onSuccess : () -> Unit) : (DalvaRio) -> Unit
{
    override fun invoke(dalvaRio : DalvaRio)
    {
        com.orhanobut.logger.Logger.d("onSuccess updateHoldTypeByIdUseCase")
        viewModel.checkHoldType(RetryUpdateHoldTypeAction(this))
    }
}
