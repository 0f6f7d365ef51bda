package app.di.ads

class VerifyCouponFailureAction(private val viewModel : RedeemViewModel) : (Throwable) -> Unit
{
    override fun invoke(error : Throwable)
    {
        // The message is logged only when non-null; the error is forwarded regardless.
        viewModel.error.j(error)
        error.message?.let { b.k.a.e.b(it) }
        viewModel.isBusy.g(false)
    }
}
