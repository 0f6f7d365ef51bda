/*
 * Acts on a status string for the owner's pack the same way DownloadButtonClickListener does, but
 * reaches the adapter through owner.holder.
 */
package app.download.latest

import com.orhanobut.logger.Logger

class StatusChangeHandler(
    private val owner: DownloadButtonClickHandler
) : (String) -> Unit {
    override fun invoke(status: String) {
        // Idle and update start a download with owner.item; every other branch uses owner.dataItem
        // and its id.
        when (status) {
            "DOWNLOAD_TYPE_IDLE", "DOWNLOAD_TYPE_UPDATE" ->
                owner.holder.adapter.startDownload(owner.item)

            "DOWNLOAD_TYPE_DOWNLOADING", "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_NOT_COMPLETE" -> {
                owner.holder.adapter.downloadManager.removeGroup(owner.dataItem.id)
                owner.holder.adapter.observeDownloadStatus(owner.dataItem.id)
            }

            "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_COMPLETE" -> {
                owner.holder.adapter.downloadManager.showDeleteDialog(owner.dataItem) {
                    owner.holder.adapter.observeDownloadStatus(owner.dataItem.id)
                }
            }

            else -> {
                Logger.d("unknown")
            }
        }
    }
}
