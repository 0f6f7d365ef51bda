package app.di.ads

import app.ar.usecase.base.UseCase
import com.dralatix.moing.ui.redeem.RedeemFragment

class RedeemConfirmAction(
        val fragment: RedeemFragment
) : (b.a.a.f) -> Unit
{
    override fun invoke(p1 : b.a.a.f)
    {
        // Inputs go on the shared use case before subscribe reads them; success then runs the
        // result action.
        fragment.viewModel.updateHoldTypeByIdUseCase.apply {
            dalvaRioId = fragment.navArgs.dalvaRioId
            holdType = 1
        }
        UseCase.subscribe(fragment.viewModel.updateHoldTypeByIdUseCase,
                UpdateHoldTypeSuccessAction(fragment.viewModel, RedeemResultAction(this@RedeemConfirmAction)),
                UpdateHoldTypeFailureAction(fragment.viewModel) )
    }
}
