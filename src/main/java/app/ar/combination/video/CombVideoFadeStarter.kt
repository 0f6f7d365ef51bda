/*
 * Fades a combined-video plane in when its video texture receives its first frame. It animates the
 * material's videoAlpha parameter from 0 to 1 over 400 ms.
 */
package app.ar.combination.video

import android.animation.ValueAnimator
import android.graphics.SurfaceTexture
import android.view.animation.LinearInterpolator
import com.google.ar.sceneform.rendering.ModelRenderable

class CombVideoFadeStarter(
    private val renderable: ModelRenderable?
) : SurfaceTexture.OnFrameAvailableListener {
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        // Remove the callback so this only runs once
        surfaceTexture.setOnFrameAvailableListener(null)
        renderable?.let {
            // The interpolation is linear, so alpha rises evenly and is about 0.5 at 200 ms.
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 400
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener(CombVideoAlphaUpdater(it))
            // Does nothing when the renderable is null, although the listener has already been
            // removed.
            animator.start()
        }
    }

    private class CombVideoAlphaUpdater(
        private val renderable: ModelRenderable
    ) : ValueAnimator.AnimatorUpdateListener {
        /**
         * Each animation tick writes the current value straight into the material, so the plane's
         * opacity follows the animator frame by frame.
         */
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            renderable.material.setFloat(
                "videoAlpha",
                valueAnimator.animatedValue as Float
            )
        }
    }
}
