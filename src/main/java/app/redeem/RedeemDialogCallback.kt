/*
 * Runs when the dialog is confirmed and passes the pack id and the typed code to the view model's
 * transferCoupon.
 */
package app.redeem

import com.afollestad.materialdialogs.MaterialDialog
import com.dralatix.moing.ui.redeem.RedeemFragment

class RedeemDialogCallback(
        private val fragment : RedeemFragment
) : (MaterialDialog) -> Unit
{
    override fun invoke(dialog : MaterialDialog)
    {
        // With no arguments bundle, nothing is sent. Otherwise binding must be non-null, or the !!
        // throws.
        if (fragment.arguments != null)
        {
            fragment.viewModel.transferCoupon(fragment.navArgs.dalvaRioId, fragment.binding!!.redeemTextInputEditText.text.toString())
        }
    }
}
