/*
 * Coroutine exception handler for the AR video view model: it clears the view model's busy flag
 * and then reports the throwable to Crashlytics.
 */
package app.ar.recognition

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ArVideoViewModelExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: ArVideoViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Clearing busy first reopens the busy.getAndSet(true) gate that recognition launches
        // check, so a failed run does not block later recognitions.
        viewModel.busy.set(false)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
