package app.di.factory

import android.view.View
import b.k.a.e
import com.dralatix.moing.ui.collection.CollectionFragment
import com.dralatix.moing.ui.collection.CollectionFragment.HideVideoAction

class CollectionLayoutClickAction(private val owner: HideVideoAction) : (View) -> Unit {
    /**
     * A tap anywhere on the collection layout hides the video through the fragment's static
     * helper.
     */
    override fun invoke(v: View) {
        e.c("collectionLayout setOnClickListener")
        CollectionFragment.hideVideo(owner.fragment)
    }
}
