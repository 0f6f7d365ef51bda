package app.util

import android.view.View
import android.view.animation.Animation

class HideOnEndCallbackListener(private val view: View, private val onEnd: () -> Unit, duration: Long, delay: Long): Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {

    }

    /**
     * setGone is applied to the view first, then onEnd runs, so the callback observes the updated view.
     */
    override fun onAnimationEnd(animation: Animation?) {
        view.setGone()
        onEnd.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
