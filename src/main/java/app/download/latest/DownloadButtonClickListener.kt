/*
 * Routes a tap on a pack's download button by the pack's holdType and paymentType. Paid packs that
 * are not held go to the adapter's item click listener. Held packs open a delete or transfer
 * dialog, chosen by whether the local download file is empty. Every other pack asks the download
 * manager for its current status and acts on it. Each dialog and status path calls back into
 * DownloadLatestAdapter, mostly observeDownloadStatus, so the row repaints after the action.
 */
package app.download.latest

import android.content.Context
import android.view.View
import app.game.model.DalvaRio
import app.ui.binding.DownloadItemBaseBinding
import app.util.isEmptyDownloadFile
import com.orhanobut.logger.Logger
import com.dralatix.moing.R

class DownloadButtonClickListener(
    private val downloadItem: DalvaRio,
    private val binding: DownloadItemBaseBinding,
    private val context: Context,
    private val clickedItem: DalvaRio,
    private val adapter: DownloadLatestAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        when {
            // Only holdType 0 with paymentType 1 or 2 lands here; for example holdType 0 with
            // paymentType 3, or any holdType 1, falls through to the status check below.
            downloadItem.holdType == 0 && (downloadItem.paymentType == 1 || downloadItem.paymentType == 2) ->
                adapter.itemClickListener?.onItemClick(v, clickedItem)

            downloadItem.holdType == 2 && !downloadItem.isEmptyDownloadFile(context) ->
                adapter.downloadManager.showDeleteDialog(clickedItem) {
                    adapter.observeDownloadStatus(clickedItem.id)
                }

            downloadItem.holdType == 2 && downloadItem.isEmptyDownloadFile(context) ->
                adapter.downloadManager.showTransferDialog {
                    adapter.itemClickListener?.onItemClick(
                        v,
                        clickedItem
                    )
                }

            else -> {
                // The icon flips to cancel before the status callback answers, and only when the
                // button's tag reads idle or update; other tags leave the icon unchanged.
                when {
                    binding.downloadItemDownloadButton.tag == "DOWNLOAD_TYPE_IDLE" -> {
                        binding.downloadItemDownloadButton.setImageResource(R.drawable.btn_cancel)
                    }

                    binding.downloadItemDownloadButton.tag == "DOWNLOAD_TYPE_UPDATE" -> {
                        binding.downloadItemDownloadButton.setImageResource(R.drawable.btn_cancel)
                    }
                }

                adapter.downloadManager.checkDownloadType(downloadItem) { status ->
                    when (status) {
                        "DOWNLOAD_TYPE_IDLE", "DOWNLOAD_TYPE_UPDATE" -> {
                            adapter.startDownload(downloadItem)
                        }

                        "DOWNLOAD_TYPE_DOWNLOADING", "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_NOT_COMPLETE" -> {
                            // Cancelling removes the pack's group from the manager, then the row
                            // is read again so it leaves the downloading look.
                            adapter.downloadManager.removeGroup(clickedItem.id)
                            adapter.observeDownloadStatus(clickedItem.id)
                        }

                        "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_COMPLETE" -> {
                            adapter.downloadManager.showDeleteDialog(clickedItem) {
                                adapter.observeDownloadStatus(clickedItem.id)
                            }
                        }

                        else -> {
                            Logger.d("unknown")
                        }
                    }
                }
            }
        }
    }
}
