package app.collection.special

class DelayedScrollRunnable(private val observer: SpecialListObserver) :
    Runnable {
    override fun run() {
        observer.fragment.run {
            // Waits 500 ms after the list commit before re-measuring decorations.
            handler.postDelayed(scrollToEndRunnable, 500L)
        }
    }
}
