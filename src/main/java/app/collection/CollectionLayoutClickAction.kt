/*
 * A click function for the collection layout that logs the tap and asks CollectionFragment to hide
 * its video.
 */
package app.collection

import android.view.View
import com.orhanobut.logger.Logger
import com.dralatix.moing.ui.collection.CollectionFragment

class CollectionLayoutClickAction(private val owner: CollectionFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        Logger.d("collectionLayout setOnClickListener")
        CollectionFragment.hideVideo(owner)
    }
}
