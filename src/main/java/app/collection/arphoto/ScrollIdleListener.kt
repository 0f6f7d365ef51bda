package app.collection.arphoto

import androidx.recyclerview.widget.RecyclerView

class ScrollIdleListener(
    private val view: RecyclerView
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        // Makes the same recycler call as recyclerRefreshRunnable each time scrolling comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            view.invalidateItemDecorations()
        }
    }
}
