package app.download.handler

import com.dralatix.moing.ui.home.HomeFragment
import com.dralatix.moing.ui.main.MainActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MovePatchExceptionHandler(private val activity: MainActivity) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Same reset as the success path of movePatchFiles, so a failed move also clears patches
        // and isMovingPatches and lets a new run start.
        activity.getFragment(activity, HomeFragment::class.java)?.showDownloadFailDialog()
        activity.downloadManager.lastHandledGroupId = Int.MAX_VALUE
        activity.patches = null
        activity.isMovingPatches.set(false)
    }
}
