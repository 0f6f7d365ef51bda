package app.ui

// Used as a wrapper for data that is exposed via a LiveData that represents an event.
open class Event<out T>(val content: T) {

    /**
     * Becomes true after the first observer takes the content, so later deliveries skip it.
     */
    var handled = false

}
