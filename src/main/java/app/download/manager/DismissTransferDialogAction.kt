/*
 * Negative-button action for the transfer dialog that only dismisses it.
 */
package app.download.manager

import com.afollestad.materialdialogs.MaterialDialog

object DismissTransferDialogAction: (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
