package app.download.latest

import b.k.a.e

/**
 * Maps a download status to an action. Idle or update starts a download, and an active or
 * unzipping download is removed and then observed again.
 */
class StatusChangeHandler(
    private val owner: DownloadButtonClickHandler
) : (String) -> Unit {
    override fun invoke(status: String) {
        when (status) {
            "DOWNLOAD_TYPE_IDLE", "DOWNLOAD_TYPE_UPDATE" ->
                owner.actions.startDownload(owner.item)

            "DOWNLOAD_TYPE_DOWNLOADING", "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_NOT_COMPLETE" -> {
                owner.actions.downloadManager.removeGroup(owner.dataItem.id)
                owner.actions.observeDownloadStatus(owner.dataItem.id)
            }

            "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_COMPLETE" -> {
                owner.actions.downloadManager.showDeleteDialog(owner.dataItem) {
                    owner.actions.observeDownloadStatus(owner.dataItem.id)
                }
            }

            else -> {
                e.c("unknown")
            }
        }
    }
}
