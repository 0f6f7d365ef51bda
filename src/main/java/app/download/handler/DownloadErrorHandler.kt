/*
 * A coroutine exception handler bound to one activity and group id, so that a failing coroutine
 * carrying it updates the download manager and then either the home fragment or the download list.
 * It takes the same two branches as handleDownloadError.
 */
package app.download.handler

import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.home.HomeFragment
import com.dralatix.moing.ui.main.MainActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DownloadErrorHandler(private val activity: MainActivity, private val groupId: Int) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // groupId is fixed at construction. Int.MAX_VALUE picks the home-screen patch path; any
        // other value is also the key passed to removeItem.
        activity.downloadManager.lastHandledGroupId = groupId
        if (groupId == Int.MAX_VALUE) {
            activity.getFragment(activity, HomeFragment::class.java)?.showDownloadFailDialog()
            activity.patches = null
        } else {
            // The exception is posted as it is, unlike handleDownloadError, which posts a new
            // exception built only from the message.
            activity.viewModel.error.postValue(exception)
            activity.getFragment(activity, DownloadFragment::class.java)?.removeItem(groupId)
        }
    }
}
