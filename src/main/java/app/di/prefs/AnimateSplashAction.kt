package app.di.prefs

import app.ui.binding.AbstractItemDetailBinding
import app.di.prefs.HomeViewModel.HomeSceneData
import app.util.fadeIn
import com.dralatix.moing.ui.home.HomeFragment

class AnimateSplashAction(
    private val binding: AbstractItemDetailBinding,
    private val fragment: HomeFragment,
    private val guide: HomeSceneData,
) :
    () -> Unit {
    /**
     * The lambda given to fadeIn runs playAnimation() on homeLogoView, loads the patch list, then publishes the
     * scene with doAnimate true.
     */
    override fun invoke() {
        binding.homeSplashLayout.run {
            // 300 ms animation; the trailing 1 keeps the first Long argument at its default
            fadeIn(delay = 300L) {
                binding.homeLogoView.playAnimation()
                fragment.viewModel.loadPatchList(true)
                fragment.viewModel
                    .setHomeSceneData(guide.copy(isFinishAnim = true))
            }
        }
    }
}
