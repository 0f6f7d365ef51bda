/*
 * Click handler for a latest-download row button that picks exactly one action from holdType and
 * paymentType. It can hand the click to the adapter's item listener, show a delete or transfer
 * dialog, or switch the icon to cancel and ask the download manager to check the download type.
 * Each earlier branch returns, so only the first match runs.
 */
package app.download.latest

import android.content.Context
import android.view.View
import app.game.model.DalvaRio
import app.ui.binding.ProgressItemBinding
import app.util.isEmptyDownloadFile
import com.dralatix.moing.R

class DownloadButtonClickHandler(
    val item: DalvaRio,
    private val binding: ProgressItemBinding,
    private val context: Context,
    val dataItem: DalvaRio,
    val holder: DownloadLatestAdapter.LatestItemHolder,
) : ((View) -> Unit) {
    override fun invoke(view: View) {
        // holdType 0 with paymentType 1 or 2 goes only to the item click listener; holdType 0 with
        // any other paymentType falls through to the download path.
        if (item.holdType == 0 &&
            (item.paymentType == 1 || item.paymentType == 2)
        ) {
            holder.adapter.itemClickListener?.onItemClick(view, dataItem)
            return
        }
        // Both holdType 2 branches split on isEmptyDownloadFile, so every holdType 2 click ends in
        // one of the two dialogs.
        if (item.holdType == 2 && !item.isEmptyDownloadFile(context)) {
            holder.adapter.downloadManager.showDeleteDialog(dataItem, ItemRefreshAction(this))
            return
        }
        if (item.holdType == 2 && item.isEmptyDownloadFile(context)) {
            holder.adapter.downloadManager.showTransferDialog(ItemClickCallback(this, view))
            return
        }
        // The cancel icon is set only when the tag is "DOWNLOAD_TYPE_IDLE" or
        // "DOWNLOAD_TYPE_UPDATE"; any other tag keeps the current icon.
        if (binding.latestItemDownloadButton.tag != "DOWNLOAD_TYPE_IDLE") {
            if (binding.latestItemDownloadButton.tag == "DOWNLOAD_TYPE_UPDATE") {
                binding.latestItemDownloadButton.setImageResource(R.drawable.btn_cancel)
            }
        } else {
            binding.latestItemDownloadButton.setImageResource(R.drawable.btn_cancel)
        }
        // Reached for any click not matched above, e.g. holdType 1, whatever the button tag.
        holder.adapter.downloadManager.checkDownloadType(
            item,
            StatusChangeHandler(this),
        )
    }
}
