/*
 * Fades a video plane in once its video starts producing frames. The first frame callback
 * unregisters itself and starts a 400 ms linear animation that drives the material's videoAlpha
 * from 0 to 1.
 */
package app.ar.image

import android.animation.ValueAnimator
import android.graphics.SurfaceTexture
import android.view.animation.LinearInterpolator
import com.google.ar.sceneform.rendering.ModelRenderable

class FrameAvailableListener(private val renderable: ModelRenderable?) : SurfaceTexture.OnFrameAvailableListener {

    class AlphaUpdateListener(private val renderable: ModelRenderable) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            // animatedValue is a Float because the animator was built with ofFloat. At 200 ms this
            // writes 0.5.
            renderable.material.setFloat("videoAlpha", animation.animatedValue as Float)
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        // Clearing the listener first makes the fade run only once, although the texture keeps
        // receiving frames.
        surfaceTexture.setOnFrameAvailableListener(null)

        renderable?.apply {
            // 0 -> 1
            ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 400
                interpolator = LinearInterpolator() // 선형 보간 설정
                addUpdateListener(AlphaUpdateListener(renderable))
                start()
            }
        }
    }
}
