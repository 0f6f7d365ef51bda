/*
 * Dialog callback whose invoke leaves the dialog untouched.
 */
package app.redeem

import com.afollestad.materialdialogs.MaterialDialog

object NoOpInvokeListener : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // do nothing
    }
}
