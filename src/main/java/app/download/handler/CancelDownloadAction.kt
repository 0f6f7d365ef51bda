/*
 * When invoked as a no-argument function, cancels the item's download group, then removes its row
 * from DownloadFragment if that fragment is found.
 */
package app.download.handler

import app.game.model.DalvaRio
import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.main.MainActivity

class CancelDownloadAction(private val activity: MainActivity, private val item: DalvaRio): () -> Unit {
    override fun invoke() {
        activity.downloadManager.removeGroup(item.id)
        activity.getFragment(activity, DownloadFragment::class.java)?.removeItem(item.id)
    }

}
