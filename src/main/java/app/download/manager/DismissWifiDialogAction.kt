/*
 * Negative-button action for the Wi-Fi check dialog that only dismisses it.
 */
package app.download.manager

import com.afollestad.materialdialogs.MaterialDialog

object DismissWifiDialogAction: (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }

}
