/*
 * Commit callback that schedules the fragment's decoration refresh 500 ms later on its handler.
 */
package app.collection.special

class DelayedRefreshRunnable(private val observer: SpecialListObserver) :
    Runnable {
    override fun run() {
        observer.fragment.run {
            handler.postDelayed(recyclerRefreshRunnable, 500L)
        }
    }
}
