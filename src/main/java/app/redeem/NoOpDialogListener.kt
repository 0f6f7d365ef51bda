/*
 * Dialog callback that accepts the dialog and ignores it.
 */
package app.redeem

import com.afollestad.materialdialogs.MaterialDialog

object NoOpDialogListener : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // do nothing
    }
}
