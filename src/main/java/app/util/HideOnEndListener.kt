package app.util

import android.view.View
import android.view.animation.Animation
import com.google.ar.core.R

class HideOnEndListener(private val view: View, private val onEnd: () -> Unit, duration: Long, delay: Long): Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {

    }

    /**
     * j1 is applied to the view before onEnd, so the callback sees the view after that change.
     */
    override fun onAnimationEnd(animation: Animation?) {
        R.a.j1(view)
        onEnd.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
