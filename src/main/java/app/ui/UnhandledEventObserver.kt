package app.ui

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */
class UnhandledEventObserver<T>(val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        // A null event is ignored.
        event?.let {
            // Hand out the content only once, marking the event as handled
            val content = if (it.handled) {
                null
            } else {
                // Marked before the callback runs, so the event stays handled even if the callback
                // throws.
                it.handled = true
                it.content
            }
            // A null content is marked handled but never passed to the callback.
            content?.let { value ->
                onEventUnhandledContent.invoke(value)
            }
        }
    }
}
