package app.di.settings

import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.main.MainActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DownloadFailureHandler(private val activity: MainActivity, private val errorCode: Int) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * This handler has no Int.MAX_VALUE branch. It always reports the error and removes the item
     * keyed by errorCode.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.viewModel.error.postValue(exception)
        activity.downloadManager.progress = errorCode
        activity.getFragment(activity, DownloadFragment::class.java)?.removeItem(errorCode)
    }
}
