/*
 * Pushes one download's progress value into its loading views on the main thread, because Android
 * views may only be changed there.
 */
package app.download.handler

import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadProgressUpdate(private val activity: MainActivity, private val dalvaRioId: Int, private val progress: Float) {

    /**
     * Suspends until the main-thread update finishes; if the fragment or a holder is missing,
     * nothing changes.
     */
    suspend fun update() {
        withContext(Dispatchers.Main) {
            activity.run {
                getFragment(activity, DownloadFragment::class.java)?.run {

                    // Only touch holders that are still bound to this item
                    downloadConcatLatestAdapter.adapter.holdersByItemId[dalvaRioId]?.run {
                        if (itemView.tag == dalvaRioId) {
                            latestItemLoadingView.setProgress(progress)
                        }
                    }

                    // The same id is also looked up in the main download adapter, and the tag
                    // check applies there too.
                    downloadAdapter.holdersByItemId[dalvaRioId]?.run {
                        if (itemView.tag == dalvaRioId) {
                            latestItemLoadingView.setProgress(progress)
                        }
                    }
                }
            }
        }
    }
}
