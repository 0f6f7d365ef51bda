package app.download.handler

import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.main.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DownloadExceptionHandler(private val activity: MainActivity, private val groupId: Int): CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    /**
     * On an uncaught failure the error is logged first, then this group's download is cancelled
     * and its row removed from the list.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().run {
            recordException(exception)
        }
        activity.downloadManager.removeGroup(groupId)
        activity.getFragment(activity, DownloadFragment::class.java)?.removeItem(groupId)
    }
}
