package app.download.latest

import android.view.View
import b.a.a.f

class ItemClickCallback(
    private val owner: DownloadButtonClickHandler,
    private val view: View
) : (f) -> Unit {
    /**
     * The dialog argument is not used; only the owner's item is forwarded to the click listener.
     */
    override fun invoke(dialog: f) {
        owner.actions.itemClickListener?.onItemClick(view, owner.dataItem)
    }
}
