/*
 * Calls the listener on a touch-down only when at least one second has passed since the last
 * accepted touch-down, with that time shared by all instances.
 */
package app.click

import android.view.MotionEvent
import android.view.View

class ThrottledTouchListener(private val listener: (View) -> Unit) : View.OnTouchListener {

  companion object {
    private var lastTouchTime: Long = 0
  }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTouchTime < 1000L) {
                    // A throttled down returns false and leaves the gesture unconsumed; every
                    // other event, accepted or not a down, returns true.
                    return false
                } else {
                    lastTouchTime = currentTimeMillis
                    listener(v)
                }
            }
        }

        return true
    }
}
