/*
 * Removes the row for owner.dalvaRioId from the DownloadFragment if one is found, and otherwise
 * does nothing.
 */
package app.download.handler

import com.dralatix.moing.ui.download.DownloadFragment

class RemoveDownloadRowAction(private val owner: UnzipDalvaRioCoroutine) {
    operator fun invoke() {
        val downloadFragment = owner.activity.getFragment(owner.activity, DownloadFragment::class.java)
        downloadFragment?.removeItem(owner.dalvaRioId)
    }
}
