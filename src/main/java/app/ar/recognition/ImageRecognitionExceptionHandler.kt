/*
 * Per-image coroutine exception handler: it clears the tracking flag for the image's name so that
 * tracking for that image can start again, then reports the throwable to Crashlytics.
 */
package app.ar.recognition

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.ar.core.AugmentedImage
import com.dralatix.moing.ui.ar.BaseMoingArFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ImageRecognitionExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: ArVideoViewModel, private val image: AugmentedImage, fragment: BaseMoingArFragment) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // If trackingFlags has no entry for this name, ?. skips the reset and only the report
        // below happens.
        viewModel.trackingFlags[image.name]?.set(false)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
