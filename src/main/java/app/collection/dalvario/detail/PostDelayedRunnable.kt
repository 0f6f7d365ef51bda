/*
 * When run, posts the fragment's recyclerRefreshRunnable on the fragment's handler 500 ms later,
 * so each run schedules one delayed refresh.
 */
package app.collection.dalvario.detail

import com.dralatix.moing.ui.collection.dalvario.detail.DalvaRioDetailCollectionFragment

class PostDelayedRunnable(private val observer : DalvaRioDetailCollectionFragment.DalvaRioDetailListObserver) : Runnable{
    override fun run() {
        observer.fragment.handler.postDelayed(observer.fragment.recyclerRefreshRunnable, 500L)
    }
}
