/*
 * Runs once a pack is unzipped. It drops the pack's download group, has a found HomeFragment
 * recheck its guide type, and removes the pack's row from a found DownloadFragment.
 */
package app.download.handler

import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.home.HomeFragment

class RefreshAfterUnzipAction(private val owner: UnzipDalvaRioCoroutine) {
    operator fun invoke() {
        //in main thread
        owner.activity.downloadManager.removeGroup(owner.dalvaRioId)

        // This is null when no HomeFragment is found, and then nothing is rechecked.
        val homeFragment = owner.activity.getFragment(owner.activity, HomeFragment::class.java)
        if (homeFragment != null) {
            homeFragment.viewModel.checkGuideType()
        }

        val downloadFragment = owner.activity.getFragment(owner.activity, DownloadFragment::class.java)
        downloadFragment?.removeItem(owner.dalvaRioId)
    }
}
