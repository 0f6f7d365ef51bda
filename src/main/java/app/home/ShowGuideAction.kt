package app.home

import app.home.HomeViewModel.GuideData
import com.dralatix.moing.ui.home.HomeFragment

class ShowGuideAction(
    val fragment: HomeFragment,
    val guide: GuideData,
) : () -> Unit {
    /**
     * Publishes a copy with isFinishAnim set, leaving the held guide unchanged.
     */
    override fun invoke() {
        fragment.viewModel.guideData.value = guide.copy(isFinishAnim = true)
    }
}
