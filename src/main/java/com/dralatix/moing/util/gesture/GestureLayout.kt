/*
 * Scales the first child of a frame layout by pinch and by double tap. The double-tap listener
 * receives this layout, and the scale fields' setters write each value through to child 0. Pinch
 * keeps its running product in currentScale, clamped between 1 and maxScale, so each pinch
 * continues from the stored value.
 */
package com.dralatix.moing.util.gesture

import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.gesture.GestureDoubleTapListener

/**
 * Zooms its child by pinch and by double tap ([GestureDoubleTapListener] steps 1, 1.5, 2 and back).
 */
class GestureLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val middleScale = 1.5f
    val maxScale = 2f
    val duration = 300L
    val interpolator: TimeInterpolator = DecelerateInterpolator()
    /**
     * Running scale that pinch multiplies onto; 1 means no zoom.
     */
    var currentScale = 1f

    var viewScaleX = 1f
        set(value) {
            field = value
            getChildAt(0)?.scaleX = value
        }
    var viewScaleY = 1f
        set(value) {
            field = value
            getChildAt(0)?.scaleY = value
        }

    private val doubleTapDetector = GestureDetector(context, GestureDoubleTapListener(this))
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: a scale of 1.8 pinched by 1.25 gives 2.25, clamped to 2, and pinching below
            // 1 clamps to 1.
            currentScale = (currentScale * detector.scaleFactor).coerceIn(1f, maxScale)
            viewScaleX = currentScale
            viewScaleY = currentScale
            return true
        }
    })

    /**
     * Both detectors see every event before the children do. Returning true keeps the gesture's
     * later events coming even when no child consumed the down event.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        doubleTapDetector.onTouchEvent(event)
        super.dispatchTouchEvent(event)
        return true
    }
}
