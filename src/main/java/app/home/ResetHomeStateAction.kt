/*
 * Rechecks the guide type, starts patching with the view model's current patch list, publishes the
 * scene with isFinishAnim true, then flags the fragment to refresh.
 */
package app.home

import app.home.HomeViewModel.HomeSceneData
import com.dralatix.moing.ui.home.HomeFragment

class ResetHomeStateAction(
    private val fragment: HomeFragment,
    private val guide: HomeSceneData,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            checkGuideType()
            startPatch(fragment.viewModel.patchList)
            setHomeSceneData(guide.copy(isFinishAnim = true))
        }
        fragment.shouldRefresh = true
    }
}
