/*
 * Reports a failed download for one group on the main thread. For the Int.MAX_VALUE group it shows
 * the home screen's fail dialog and clears patches. For any other group it posts a wrapped error
 * and removes that group's item from the download list.
 */
package app.download.handler

import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.home.HomeFragment
import com.dralatix.moing.ui.main.MainActivity
import com.dralatix.moing.util.file.FileOperationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Main because it touches fragments. A null throwable or message becomes "download error".
 */
suspend fun MainActivity.handleDownloadError(groupId: Int, throwable: Throwable?) =
    withContext(Dispatchers.Main) {
        downloadManager.lastHandledGroupId = groupId
        if (groupId == Int.MAX_VALUE) {
            getFragment(this@handleDownloadError, HomeFragment::class.java)?.showDownloadFailDialog()
            patches = null
        } else {
            // Only the message survives the wrapping, so the original throwable's type and stack
            // trace are not posted.
            viewModel.error.postValue(FileOperationException(throwable?.message ?: "download error"))
            getFragment(this@handleDownloadError, DownloadFragment::class.java)?.removeItem(groupId)
        }
    }
