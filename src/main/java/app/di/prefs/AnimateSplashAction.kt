package app.di.prefs

import app.databinding.HomeFragmentBinding
import app.ui.home.HomeViewModel.HomeSceneData
import com.dralatix.moing.ui.home.HomeFragment

class AnimateSplashAction(
    private val binding: HomeFragmentBinding,
    private val fragment: HomeFragment,
    private val guide: HomeSceneData,
) :
    () -> Unit {
    /**
     * The lambda given to G0 runs e() on animationView, loads the patch list, then publishes the
     * scene with doAnimate true.
     */
    override fun invoke() {
        binding.homeSplashLayout.run {
            // 300 ms animation; the trailing 1 keeps the first Long argument at its default
            com.google.ar.core.R.a.G0(this, 0L, 300L, {
                binding.animationView.e()
                fragment.getViewModel().loadPatchList(true)
                fragment.getViewModel()
                    .setHomeSceneData(guide.copy(doAnimate = true))
            }, 1)
        }
    }
}
