package app.di.factory

import com.dralatix.moing.ui.collection.CollectionFragment

class CollectionFinishAction(collectionFragmentRef: CollectionFragment) : () -> Unit {
    private val collectionFragmentRef: CollectionFragment
    override fun invoke() {
        // The fragment's viewModel must be non-null here; publishes scene data with isFinishAnim
        // set to true.
        collectionFragmentRef.viewModel!!.sceneData.setValue(CollectionViewModel.CollectionSceneData(true))
    }

    init {
        this.collectionFragmentRef = collectionFragmentRef
    }
}
