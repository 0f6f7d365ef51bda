package app.util

import android.view.View
import android.view.animation.Animation
import com.google.ar.core.R

class RemoveOnEndListener(private val view: View, private val onEnd: () -> Unit, duration: Long, delay: Long): Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {

    }

    /**
     * m1 is applied to the view before onEnd, so the callback runs after that change.
     */
    override fun onAnimationEnd(animation: Animation?) {
        R.a.m1(view)
        onEnd.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
