package app.home

import app.ui.binding.HomeFragmentBaseBinding
import app.home.HomeViewModel.HomeSceneData
import app.util.fadeIn
import com.dralatix.moing.ui.home.HomeFragment

class AnimateSplashAction(
    private val binding: HomeFragmentBaseBinding,
    private val fragment: HomeFragment,
    private val guide: HomeSceneData,
) :
    () -> Unit {
    /**
     * The lambda given to fadeIn runs playAnimation() on homeLogoView, loads the patch list, then publishes the
     * scene with isFinishAnim true.
     */
    override fun invoke() {
        binding.homeSplashLayout.run {
            // 300 ms delay; the duration keeps its default
            fadeIn(delay = 300L) {
                binding.homeLogoView.playAnimation()
                fragment.viewModel.loadPatchList(true)
                fragment.viewModel
                    .setHomeSceneData(guide.copy(isFinishAnim = true))
            }
        }
    }
}
