package app.download.handler

import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.main.MainActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DownloadFailureHandler(private val activity: MainActivity, private val groupId: Int) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * This handler has no Int.MAX_VALUE branch. It always reports the error and removes the item
     * keyed by groupId.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.viewModel.error.postValue(exception)
        activity.downloadManager.lastHandledGroupId = groupId
        activity.getFragment(activity, DownloadFragment::class.java)?.removeItem(groupId)
    }
}
