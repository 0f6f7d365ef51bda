package app.util

import android.view.View
import android.view.animation.Animation

class RemoveOnEndListener(private val view: View, private val onEnd: () -> Unit, duration: Long, delay: Long): Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {

    }

    /**
     * setInvisible is applied to the view before onEnd, so the callback runs after that change.
     */
    override fun onAnimationEnd(animation: Animation?) {
        view.setInvisible()
        onEnd.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
