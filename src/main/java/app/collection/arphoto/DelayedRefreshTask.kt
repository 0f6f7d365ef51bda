/*
 * Uses the observer's fragment reference to post that fragment's recyclerRefreshRunnable on its
 * handler, to run 500 ms after this task runs.
 */
package app.collection.arphoto

// Runs once the submitted list has been committed
class DelayedRefreshTask: Runnable {

    private var listObserver: ArPhotoListObserver

    constructor(listObserver: ArPhotoListObserver) {
        this.listObserver = listObserver
    }

    override fun run() {
        with(listObserver.fragment) {
            handler.postDelayed(
                recyclerRefreshRunnable,
                500
            )
        }
    }
}
