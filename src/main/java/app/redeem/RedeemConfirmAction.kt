/*
 * Runs when the redeem dialog is confirmed: it sets the hold-type use case's dalvaRioId from the
 * nav args and its holdType to 1, then subscribes. Success goes through
 * UpdateHoldTypeSuccessAction, which can lead to RedeemResultAction, and failure goes through
 * UpdateHoldTypeFailureAction.
 */
package app.redeem

import app.ar.usecase.base.UseCase
import com.afollestad.materialdialogs.MaterialDialog
import com.dralatix.moing.ui.redeem.RedeemFragment

class RedeemConfirmAction(
        val fragment: RedeemFragment
) : (MaterialDialog) -> Unit
{
    override fun invoke(dialog : MaterialDialog)
    {
        fragment.viewModel.updateHoldTypeByIdUseCase.apply {
            dalvaRioId = fragment.navArgs.dalvaRioId
            holdType = 1
        }
        fragment.viewModel.updateHoldTypeByIdUseCase.subscribe(
                UpdateHoldTypeSuccessAction(fragment.viewModel, RedeemResultAction(this@RedeemConfirmAction)),
                UpdateHoldTypeFailureAction(fragment.viewModel) )
    }
}
