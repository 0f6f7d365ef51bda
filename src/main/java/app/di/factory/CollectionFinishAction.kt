package app.di.factory

import com.dralatix.moing.ui.collection.CollectionFragment

class CollectionFinishAction(collectionFragmentRef: CollectionFragment.SceneAnimationListener) : () -> Unit {
    private val collectionFragmentRef: CollectionFragment.SceneAnimationListener
    override fun invoke() {
        // The fragment's viewModel must be non-null here; publishes scene data with isFinishAnim
        // set to true.
        collectionFragmentRef.fragment.viewModel!!.sceneData.h(CollectionViewModel.CollectionSceneData(true))
    }

    init {
        this.collectionFragmentRef = collectionFragmentRef
    }
}
