/*
 * Plays the homeLogoView Lottie animation, loads patches, then publishes the scene with
 * isFinishAnim true; it must run while the fragment's view exists, or !! throws.
 */
package app.home

import app.home.HomeViewModel.HomeSceneData
import com.airbnb.lottie.LottieAnimationView
import com.dralatix.moing.R
import com.dralatix.moing.ui.home.HomeFragment

class PlayLogoAnimationAction(
    private val fragment: HomeFragment,
    private val guide: HomeSceneData,
) : () -> Unit {
    override fun invoke() {
        fragment.view!!.findViewById<LottieAnimationView>(R.id.homeLogoView)!!.playAnimation()
        fragment.viewModel.loadPatchList(true)
        fragment.viewModel.setHomeSceneData(guide.copy(isFinishAnim = true))
    }
}
