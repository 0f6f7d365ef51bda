package app.util

import android.view.View
import android.view.animation.Animation

class HideOnEndListener(private val view: View, private val onEnd: () -> Unit, duration: Long, delay: Long): Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {

    }

    /**
     * setGone is applied to the view before onEnd, so the callback sees the view after that change.
     */
    override fun onAnimationEnd(animation: Animation?) {
        view.setGone()
        onEnd.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
