package app.util

import android.view.View
import android.view.animation.Animation

class ShowOnStartListener(private val view: View, private val onEnd: () -> Unit, duration: Long, delay: Long): Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        onEnd.invoke()
    }

    /**
     * setVisible is applied to the view when the animation starts; onEnd runs when it ends.
     */
    override fun onAnimationStart(animation: Animation?) {
        view.setVisible()
    }
}
