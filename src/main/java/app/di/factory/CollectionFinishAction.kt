package app.di.factory

import com.dralatix.moing.ui.collection.CollectionFragment

class CollectionFinishAction(collectionFragmentRef: CollectionFragment) : () -> Unit {
    private val collectionFragmentRef: CollectionFragment
    override fun invoke() {
        // Publishes scene data with isFinishAnim set to true.
        collectionFragmentRef.viewModel.sceneData.value = CollectionViewModel.CollectionSceneData(true)
    }

    init {
        this.collectionFragmentRef = collectionFragmentRef
    }
}
