package app.di.prefs

import app.ui.home.HomeViewModel.HomeSceneData
import com.dralatix.moing.ui.home.HomeFragment

class QueueGuideAction(
    private val fragment: HomeFragment,
    private val guide: HomeSceneData,
) : () -> Unit {
    /**
     * Republishes the held scene data with doAnimate forced to true.
     */
    override fun invoke() {
        fragment.getViewModel().setHomeSceneData(
            guide.copy(doAnimate = true)
        )
    }
}
