/*
 * Returns the pack id to the previous screen as a fragment result under REDEEM_REQUEST_KEY, then
 * navigates up. The result is set before leaving.
 */
package app.redeem

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

class RedeemResultAction(
        private val confirmAction : RedeemConfirmAction
) : () -> Unit
{
    override fun invoke()
    {
        confirmAction.fragment.setFragmentResult("REDEEM_REQUEST_KEY", bundleOf("REDEEM_BUNDLE_KEY_DALVARIO_ID" to confirmAction.fragment.navArgs.dalvaRioId))
        confirmAction.fragment.findNavController().navigateUp()
    }
}
