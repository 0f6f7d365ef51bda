package app.di.ads

import com.dralatix.moing.ui.redeem.RedeemFragment

class RedeemDialogCallback(
        private val fragment : RedeemFragment
) : (b.a.a.f) -> Unit
{
    override fun invoke(p1 : b.a.a.f)
    {
        // Skipped without fragment arguments; throws if the binding is already null.
        if (fragment.arguments != null)
        {
            fragment.viewModel.transferCoupon(fragment.navArgs.dalvaRioId, fragment.binding!!.redeemTextInputEditText.text.toString())
        }
    }
}
