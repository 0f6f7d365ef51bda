/*
 * A no-argument function that publishes a scene state with isFinishAnim true to the fragment's
 * view model.
 */
package app.collection

import com.dralatix.moing.ui.collection.CollectionFragment

class CollectionFinishAction(fragment: CollectionFragment) : () -> Unit {
    private val fragment: CollectionFragment
    override fun invoke() {
        fragment.viewModel!!.sceneData.setValue(CollectionViewModel.CollectionSceneData(true))
    }

    init {
        this.fragment = fragment
    }
}
