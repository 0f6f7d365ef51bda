/*
 * Runs once a list is committed and schedules the fragment's decoration refresh on its handler 500
 * ms later.
 */
package app.collection.dalvario

class DalvaRioRefreshRunnable(private val fragment: DalvaRioFragment) : Runnable {
    override fun run() {
        fragment.handler.postDelayed(fragment.animationRunnable, 500L)
    }
}
