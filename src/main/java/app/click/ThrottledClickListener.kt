/*
 * Drops clicks that arrive within intervalMillis of the last accepted click and passes the others,
 * with a non-null view, to the listener lambda.
 */
package app.click

import android.view.View

class ThrottledClickListener(private val intervalMillis: Long, private val listener: (View) -> Unit) :
    View.OnClickListener {

    companion object {
        /**
         * Kept in the companion, so one timestamp is shared by every instance and throttles clicks
         * across all views.
         */
        private var lastClickTime : Long = 0
    }

    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()

        if (currentTimeMillis - lastClickTime < intervalMillis) {
            return
        }

        lastClickTime = currentTimeMillis

        view?.let {
            listener(it)
        }
    }
}
