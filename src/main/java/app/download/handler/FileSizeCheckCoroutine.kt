/*
 * Compares a download's total size with the free space on the data partition, on the main thread.
 * When space is short, it reports the failure through the same two branches as
 * handleDownloadError, posting a storage error with a localized message for list items. The
 * group's item is removed from the download list whether or not space suffices.
 */
package app.download.handler

import android.os.Environment
import android.os.StatFs
import app.file.ByteUnitConverter
import com.tonyodev.fetch2.Download
import com.orhanobut.logger.Logger
import com.dralatix.moing.R
import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.home.HomeFragment
import com.dralatix.moing.ui.main.MainActivity
import com.dralatix.moing.util.file.StorageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.checkFileSize(fileItem: Download, groupId: Int) {
    withContext(Dispatchers.Main) {
        val fileSize = fileItem.getTotal()
        val dataDirectory = Environment.getDataDirectory()
        val path = dataDirectory.path
        val stat = StatFs(path)
        val blockSize = stat.blockSizeLong
        // Free bytes are available blocks times block size. For example, 1,000,000 blocks of 4096
        // bytes give 4,096,000,000 bytes, which passes any download up to 1,638,399,999 bytes,
        // because exactly 2.5 times the size counts as too little.
        val bytesAvailable = stat.availableBlocksLong * blockSize
        Logger.d("isAvailableSizeFromDownload availableSize : ${ByteUnitConverter.convert(bytesAvailable, "MB")}, fileSize : ${ByteUnitConverter.convert(fileSize, "MB")}")
        // free space must exceed 2.5 times the download size
        if (bytesAvailable <= fileSize * 2.5) {
            downloadManager.lastHandledGroupId = groupId
            if (groupId == Int.MAX_VALUE) {
                getFragment(this@checkFileSize, HomeFragment::class.java)?.showDownloadFailDialog()
                patches = null
            } else {
                viewModel.error.postValue(StorageException(
                    0,
                    getString(R.string.dialog_is_available_size_from_download)
                ))
                getFragment(this@checkFileSize, DownloadFragment::class.java)?.removeItem(groupId)
            }
        } else {
            // The item is removed on success too, so removeItem runs on both branches.
            getFragment(this@checkFileSize, DownloadFragment::class.java)?.removeItem(groupId)
        }
    }
}
