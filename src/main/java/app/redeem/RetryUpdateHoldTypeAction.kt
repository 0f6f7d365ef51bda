/*
 * Retry callback that runs the success action's onSuccess again.
 */
package app.redeem

class RetryUpdateHoldTypeAction(private val updateAction : UpdateHoldTypeSuccessAction) : () -> Unit
{
    override fun invoke()
    {
        updateAction.onSuccess()
    }
}
