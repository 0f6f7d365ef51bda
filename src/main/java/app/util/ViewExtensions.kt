package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import app.click.ThrottledClickListener
import java.io.File

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * A null listener clears the click listener.
 */
fun View.setOnDebounceClickListener(interval: Long = 500L, listener: ((View) -> Unit)?) {
    setOnClickListener(listener?.let { ThrottledClickListener(interval, it) })
}

/**
 * The name the video call screen uses; the default debounce interval applies.
 */
fun View.setOnDebouncedClick(listener: (View) -> Unit) = setOnDebounceClickListener(listener = listener)

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun dpToPx(resources: Resources, dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun convertDpToPixel(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

/**
 * The view is made visible when the fade starts; onEnd runs when it ends.
 */
fun View.fadeIn(duration: Long = 300L, delay: Long = 0L, onEnd: () -> Unit = {}) {
    startAnimation(AlphaAnimation(0f, 1f).also {
        it.duration = duration
        it.startOffset = delay
        it.setAnimationListener(ShowOnStartListener(this, onEnd, duration, delay))
    })
}

/**
 * The view is set gone when the fade ends, then onEnd runs.
 */
fun View.fadeOut(duration: Long = 300L, delay: Long = 0L, onEnd: () -> Unit = {}) {
    startAnimation(AlphaAnimation(1f, 0f).also {
        it.duration = duration
        it.startOffset = delay
        it.setAnimationListener(HideOnEndListener(this, onEnd, duration, delay))
    })
}

/**
 * The view is set invisible (keeping its place) when the fade ends, then onEnd runs.
 */
fun View.fadeOutRemove(duration: Long = 300L, delay: Long = 0L, onEnd: () -> Unit = {}) {
    startAnimation(AlphaAnimation(1f, 0f).also {
        it.duration = duration
        it.startOffset = delay
        it.setAnimationListener(RemoveOnEndListener(this, onEnd, duration, delay))
    })
}

fun MotionLayout.setTransitionCallbacks(onStart: () -> Unit, onComplete: () -> Unit) {
    setTransitionListener(MotionCallbacks(onStart, onComplete))
}

fun MotionLayout.clearTransitionCallbacks() {
    setTransitionListener(null)
}

/**
 * The AR image database names each card image by its file name without extension.
 */
fun File.allArCardName(): String = nameWithoutExtension

val Fragment.supportActionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar

/**
 * The name the video call screen uses for setMoingDarkMode.
 */
fun Activity.setDarkMode(darkMode: Boolean) = setMoingDarkMode(darkMode)

/**
 * The property form of setMoingDarkMode; reads true while the status bar has light icons off.
 */
var Activity.isMoingDarkMode: Boolean
    get() = (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0
    set(value) = setMoingDarkMode(value)
