package app.home

import app.home.HomeViewModel.HomeSceneData
import com.dralatix.moing.ui.home.HomeFragment

class QueueGuideAction(
    private val fragment: HomeFragment,
    private val guide: HomeSceneData,
) : () -> Unit {
    /**
     * Republishes the held scene data with isFinishAnim forced to true.
     */
    override fun invoke() {
        fragment.viewModel.setHomeSceneData(
            guide.copy(isFinishAnim = true)
        )
    }
}
