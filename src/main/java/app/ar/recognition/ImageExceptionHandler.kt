package app.ar.recognition

import com.google.ar.core.AugmentedImage
import com.google.ar.sceneform.ArSceneView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler

class ImageExceptionHandler(
    private val viewModel: ArViewModel,
    private val image: AugmentedImage,
    view: ArSceneView
): AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler
{
    /**
     * The form FrameUpdateHandler calls; the key it passes is CoroutineExceptionHandler's own.
     */
    constructor(key: CoroutineContext.Key<*>, viewModel: ArViewModel, image: AugmentedImage, view: ArSceneView) :
        this(viewModel, image, view)

    override fun handleException(context: CoroutineContext, exception: Throwable) {

        // Releases this image's lock on failure, as track does on success. An image with no
        // lock entry is skipped.
        viewModel.nodeLocks[image.name]?.set(false)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
