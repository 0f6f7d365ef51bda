/*
 * Retries failed downloads under the Int.MAX_VALUE group. Each FAILED entry is rebuilt from its
 * URL and file, updated in place and retried, so its later completion takes ArDownloader's
 * patch-move branch instead of unzip.
 */
package app.download.manager

import com.orhanobut.logger.Logger
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Func

class RetryFailedDownloadsInGroupCallback(
    private val owner: ArDownloader
) : Func<List<Download>> {
    override fun call(downloads: List<Download>) {
        downloads.forEach { download ->
            Logger.d("fetch getDownloadsInGroup : $download")
            if (download.status == Status.FAILED) {
                Logger.d("fetch updateRequest")

                val request = Request(download.url, download.file)
                request.groupId = Int.MAX_VALUE

                owner.fetch.updateRequest(download.id, request)
                owner.fetch.retry(request.id)
            }
        }
    }
}
