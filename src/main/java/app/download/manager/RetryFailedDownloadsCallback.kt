/*
 * Retries a pack's failed downloads from a group lookup. For each FAILED entry it builds a request
 * with the same URL and file path and keeps dalvaRio.id as the group, so completion still takes
 * the unzip branch. It replaces the stored request with updateRequest and then retries it, leaving
 * entries in other states untouched.
 */
package app.download.manager

import app.game.model.DalvaRio
import com.orhanobut.logger.Logger
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Func

/**
 * Re-queues FAILED downloads of one pack's group, keeping the DalvaRio id as their group.
 */
class RetryFailedDownloadsCallback(
    private val parent: ArDownloader,
    private val dalvaRio: DalvaRio
) : Func<List<Download>> {
    override fun call(downloads: List<Download>) {
        downloads.forEach { download ->
            Logger.d("fetch getDownloadsInGroup : $download")
            if (download.status == Status.FAILED) {
                Logger.d("fetch updateRequest")
                val request = Request(download.url, download.file).apply {
                    groupId = dalvaRio.id
                }
                parent.fetch.updateRequest(download.id, request)
                parent.fetch.retry(request.id)
            }
        }
    }
}
