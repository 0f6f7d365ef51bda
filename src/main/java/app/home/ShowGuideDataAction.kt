/*
 * Publishes a copy of the held guide with isFinishAnim true, leaving the held instance unchanged.
 */
package app.home

import app.home.HomeViewModel.GuideData
import com.dralatix.moing.ui.home.HomeFragment

class ShowGuideDataAction(
    private val fragment: HomeFragment,
    private val guide: GuideData,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.guideData.value = guide.copy(isFinishAnim = true)
    }
}
