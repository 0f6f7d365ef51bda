/*
 * Dialog callback that passes the saved view and the owner's data item to the adapter's item click
 * listener, ignoring the dialog.
 */
package app.download.latest

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

class ItemClickCallback(
    private val owner: DownloadButtonClickHandler,
    private val view: View
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        owner.holder.adapter.itemClickListener?.onItemClick(view, owner.dataItem)
    }
}
