package app.di.prefs

import app.di.prefs.HomeViewModel.HomeSceneData
import app.ui.binding.HomeFragmentBinding
import app.util.fadeIn
import com.dralatix.moing.ui.home.HomeFragment

class AnimateSplashAction(
    private val binding: HomeFragmentBinding,
    private val fragment: HomeFragment,
    private val guide: HomeSceneData,
) :
    () -> Unit {
    /**
     * The lambda given to fadeIn plays animationView, loads the patch list, then publishes the
     * scene with isFinishAnim true.
     */
    override fun invoke() {
        binding.homeSplashLayout.run {
            // starts after a 300 ms delay; the duration keeps its default
            fadeIn(delay = 300L) {
                binding.animationView.playAnimation()
                fragment.viewModel.loadPatchList(true)
                fragment.viewModel
                    .setHomeSceneData(guide.copy(isFinishAnim = true))
            }
        }
    }
}
