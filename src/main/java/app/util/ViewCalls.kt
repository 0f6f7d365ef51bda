@file:JvmName("ViewCalls")

package app.util

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout

/*
 * The helpers of ViewExtensions.kt, called with the view as first argument, the form the screens
 * call them in.
 */

fun setVisible(view: View) = view.setVisible()

fun setGone(view: View) = view.setGone()

fun setInvisible(view: View) = view.setInvisible()

fun fadeIn(view: View, duration: Long = 300L, delay: Long = 0L, onEnd: () -> Unit = {}) =
    view.fadeIn(duration, delay, onEnd)

fun setTransitionCallbacks(motionLayout: MotionLayout, onStart: () -> Unit, onComplete: () -> Unit) =
    motionLayout.setTransitionCallbacks(onStart, onComplete)

fun clearTransitionCallbacks(motionLayout: MotionLayout) = motionLayout.clearTransitionCallbacks()
