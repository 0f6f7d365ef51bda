/*
 * Serves as a coroutine exception handler for view-model-wide work: on any uncaught failure it
 * clears the view model's busy flag and reports the exception to Crashlytics.
 */
package app.ar.recognition

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ArViewModelExceptionHandler(
    private val viewModel: ArViewModel
): AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler
{
    /**
     * The form FrameUpdateHandler calls; the key it passes is CoroutineExceptionHandler's own.
     */
    constructor(key: CoroutineContext.Key<*>, viewModel: ArViewModel) : this(viewModel)

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cleared first, so a failed run does not leave the flag stuck at true.
        viewModel.busy.set(false)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
