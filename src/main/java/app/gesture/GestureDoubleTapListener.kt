package app.gesture

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import com.dralatix.moing.util.gesture.GestureLayout

/**
 * Double tap event
 * Listener class for zoom in & out scale via [GestureLayout]
 */
class GestureDoubleTapListener(val layout: GestureLayout) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Steps zoom through 1, middleScale, maxScale and back to 1. Below 1 it
     * animates up to 1.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        var start = 0f
        var end = 1f

        when {
            layout.viewScaleX < 1f -> start = layout.viewScaleX
            layout.viewScaleX >= 1f && layout.viewScaleX < layout.middleScale -> {
                start = layout.viewScaleX
                end = layout.middleScale
            }
            layout.viewScaleX >= layout.middleScale && layout.viewScaleX < layout.maxScale -> {
                start = layout.viewScaleX
                end = layout.maxScale
            }
            // At or above maxScale, end keeps its default of 1, resetting the zoom.
            layout.viewScaleX == layout.maxScale -> start = layout.maxScale
            else -> start = layout.viewScaleX
        }

        val animator: ValueAnimator = ValueAnimator.ofFloat(start, end).apply {
            duration = layout.duration
            interpolator = layout.interpolator
            addUpdateListener(ScaleAnimatorListener(layout))
        }

        animator.start()

        // Returning true consumes the double tap.
        return true
    }
    /**
     * False leaves the down, move and up events inside the double tap unconsumed.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }
}
