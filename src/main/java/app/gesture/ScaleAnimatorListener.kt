package app.gesture

import android.animation.ValueAnimator
import com.dralatix.moing.util.gesture.GestureLayout

/**
 * Scale animation listener
 * Listener class for zoom animation scale in & out in [GestureLayout]
 */
class ScaleAnimatorListener(val layout: GestureLayout) : ValueAnimator.AnimatorUpdateListener {
    /**
     * X, Y and currentScale are set to the same value so zoom stays uniform and tracked.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The safe cast skips any frame whose value is not a Float.
        val scale = animation.animatedValue as? Float

        if (scale != null) {
            layout.viewScaleX = scale
            layout.viewScaleY = scale
            layout.currentScale = scale
        }
    }
}
