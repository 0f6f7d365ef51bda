/*
 * Dialog callback that takes the dialog and does nothing.
 */
package app.redeem

import com.afollestad.materialdialogs.MaterialDialog

object NoOpActionListener : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // do nothing
    }
}
