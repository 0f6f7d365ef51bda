/*
 * A single function object that dismisses whatever dialog it is given.
 */
package app.download.handler

import com.afollestad.materialdialogs.MaterialDialog

object DialogDismisser : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
