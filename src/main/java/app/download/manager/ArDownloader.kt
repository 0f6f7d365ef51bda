/*
 * Wraps one Fetch instance for a MainActivity: it configures the downloader, attaches a group
 * listener at construction, and turns each Fetch event into a coroutine on the activity's
 * lifecycleScope that calls a handler from app.download.handler. A pack download starts in
 * startDownloadDalvaRio, which asks the signed-URLs use case for URLs and, once they arrive,
 * enqueues the image DB zip, the signed file and each patch with the pack's id as the group id.
 * Completed downloads then go to unzip for pack groups, or to a one-time patch move for the
 * Int.MAX_VALUE group, guarded by activity.isMovingPatches. checkDownloadType reads a group's
 * statuses to tell callers which state a pack is in, and the dialog methods wrap MaterialDialog
 * prompts.
 */
package app.download.manager

import androidx.lifecycle.lifecycleScope
import app.crypto.keystore.CryptoUtil
import app.download.handler.CancelDownloadAction
import app.download.handler.DeleteCollectionAction
import app.download.handler.CrashLogHandler
import app.download.handler.DialogDismisser
import app.download.handler.handleDownloadError
import app.download.handler.DownloadErrorHandler
import app.download.handler.DownloadExceptionHandler
import app.download.handler.DownloadFailureHandler
import app.download.handler.DownloadProgressUpdate
import app.download.handler.checkFileSize
import app.download.handler.MovePatchExceptionHandler
import app.download.handler.movePatchFiles
import app.download.handler.SignedUrlsErrorHandler
import app.download.handler.SignedUrlsSuccessHandler
import app.download.handler.UnzipDalvaRioCoroutine
import app.game.model.DalvaRio
import app.game.model.Patch
import app.util.getDownloadImageDBPath
import app.util.getDownloadPatchEncryptFile
import app.util.getDownloadSignedFile
import app.util.isEmptyDownloadFile
import com.orhanobut.logger.Logger
import com.afollestad.materialdialogs.MaterialDialog
import com.dralatix.moing.R
import com.dralatix.moing.ui.main.MainActivity
import com.tonyodev.fetch2.AbstractFetchGroupListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchGroup
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Encapsulates Fetch downloader wiring (configuration, listeners, helper callbacks and dialogs).
 */
class ArDownloader(
    val activity: MainActivity,
    private val cryptoUtil: CryptoUtil
) {

    /**
     * Downloads run one at a time and progress is reported every 1200 ms. OkHttp waits up to 60 s
     * to connect or read. Auto-start and retry on network regain are on, while hash checks are
     * off.
     */
    private val fetchConfiguration: FetchConfiguration = FetchConfiguration.Builder(activity.applicationContext)
        .setNamespace("LibGlobalFetchLib")
        .setDownloadConcurrentLimit(1)
        .setProgressReportingInterval(1200)
        .enableRetryOnNetworkGain(true)
        .enableAutoStart(true)
        .enableFileExistChecks(true)
        .enableHashCheck(false)
        .setHttpDownloader(OkHttpDownloader(OkHttpClient.Builder().readTimeout(60000L, TimeUnit.MILLISECONDS).connectTimeout(60000L, TimeUnit.MILLISECONDS).build()))
        .build()

    /**
     * This is lazy, but the init block reads fetch, so the instance is created as soon as
     * ArDownloader is constructed.
     */
    private val fetchLazy = lazy {
        Fetch.getInstance(fetchConfiguration)
    }

    val fetch: Fetch by fetchLazy

    /**
     * Group id of the last download whose failure, low storage or patch move was handled (set by
     * the handlers in app.download.handler). Nothing reads it.
     */
    var lastHandledGroupId: Int = 0

    /**
     * Every callback receives the groupId of the download. Pack downloads use the DalvaRio id as the
     * group, and patch downloads use Int.MAX_VALUE.
     */
    private val fetchListener = object : AbstractFetchGroupListener() {
        override fun onAdded(groupId: Int, download: Download, fetchGroup: FetchGroup) {
            Logger.d("fetch onAdded : ${download.file}")
        }

        override fun onProgress(groupId: Int, download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long, fetchGroup: FetchGroup) {
            // Only a positive group-wide percentage is passed on, and zero or below is dropped.
            // The value is captured before launch so the coroutine uses the percentage from this
            // event.
            if (fetchGroup.groupDownloadProgress > 0) {
                val progress = fetchGroup.groupDownloadProgress
                // The update runs on activity.lifecycleScope, so it ends with the activity. Every
                // listener below uses the same pattern, with its own handler object in the
                // coroutine context.
                activity.lifecycleScope.launch(
                    DownloadFailureHandler(activity, groupId),
                    block = { DownloadProgressUpdate(activity, groupId, progress.toFloat()).update() }
                )
            }
        }

        override fun onStarted(groupId: Int, download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int, fetchGroup: FetchGroup) {
            Logger.d("fetch onStarted :  ${download.file}")
            // The size check runs for every started download, so a group with several files
            // triggers it once per file.
            activity.lifecycleScope.launch(
                DownloadErrorHandler(activity, groupId),
                block = { activity.checkFileSize(download, groupId) }
            )
        }

        override fun onPaused(groupId: Int, download: Download, fetchGroup: FetchGroup) {
            Logger.d("fetch onPaused : ${download.file}")
        }

        override fun onDeleted(groupId: Int, download: Download, fetchGroup: FetchGroup) {
            Logger.d("fetch onDeleted : ${download.file}")
        }

        override fun onCompleted(groupId: Int, download: Download, fetchGroup: FetchGroup) {
            Logger.d("fetch onCompleted groupId : $groupId, download file : ${download.file}")
            // Int.MAX_VALUE is the group that RetryFailedDownloadsInGroupCallback assigns. Every
            // other group id is an DalvaRio id and goes to unzip.
            if (groupId == Int.MAX_VALUE) {
                // Both id lists are sorted so the comparison ignores order. For example, downloads
                // [7, 3] with completed [3] differ, and once 7 completes both lists are [3, 7].
                val downloadIds = fetchGroup.downloads.map { it.id }.sorted()
                val completedDownloadIds = fetchGroup.completedDownloads.map { it.id }.sorted()
                val isSame = downloadIds == completedDownloadIds
                Logger.d("TEST_SHIN downloadIds : $downloadIds\ncompletedDownloadIds: $completedDownloadIds\nisSame : $isSame\n groupDownloadProgress: ${fetchGroup.groupDownloadProgress}")
                // Moves the patch files only once, when every download of the group has completed
                if (isSame && !activity.isMovingPatches.getAndSet(true)) {
                    Logger.d("TEST_SHIN completedDownloads ${fetchGroup.completedDownloads.size}")

                    // getAndSet returns the previous value, so only the first completion event
                    // that finds the flag false starts movePatchFiles. Later events skip the move
                    // for as long as the flag stays true.
                    activity.lifecycleScope.launch(
                        MovePatchExceptionHandler(activity),
                        block = { activity.movePatchFiles() }
                    )
                }
            } else {
                // This launches once per completed download, not once per group.
                // UnzipDalvaRioCoroutine receives the whole fetchGroup each time and can be
                // started several times for one pack.
                activity.lifecycleScope.launch(
                    DownloadExceptionHandler(activity, groupId),
                    block = { UnzipDalvaRioCoroutine(activity, fetchGroup, groupId).invoke() }
                )
            }
        }

        override fun onError(groupId: Int, download: Download, error: Error, throwable: Throwable?, fetchGroup: FetchGroup) {
            Logger.d("fetch onError : $error")
            Logger.d("fetch throwable : $throwable")
            // throwable may be null and is passed on as is with the group id. Exceptions thrown
            // inside handleDownloadError go to CrashLogHandler.
            activity.lifecycleScope.launch(
                CrashLogHandler(),
                block = { activity.handleDownloadError(groupId, throwable) }
            )
        }

        override fun onCancelled(groupId: Int, download: Download, fetchGroup: FetchGroup) {
            Logger.d("fetch onCancelled : ${download.file}")
        }
    }

    /**
     * This block must stay below fetchListener. Initializers and init blocks run in declaration
     * order, so placed earlier it would register a listener that is not yet initialised.
     */
    init {
        fetch.addListener(fetchListener)
    }

    /**
     * Delegates to Fetch for the whole group, keyed by the same id as the DalvaRio.
     */
    fun removeGroup(groupId: Int) {
        fetch.deleteGroup(groupId)
    }

    /**
     * The pack's group is looked up asynchronously, and the state is reported through downloadType
     * as one of the DOWNLOAD_TYPE_ strings, not as a return value.
     */
    fun checkDownloadType(dalvaRio: DalvaRio, downloadType: (String) -> Unit) {
        fetch.getDownloadsInGroup(dalvaRio.id, object : Func<List<Download>> {
            override fun call(downloads: List<Download>) {
                when {
                    // With no Fetch records, the state comes from files and timestamps. The
                    // empty-file check goes first, so a pack with no downloaded files is IDLE even
                    // when newUpdatedAt is newer.
                    downloads.isEmpty() -> {
                        when {
                            dalvaRio.isEmptyDownloadFile(activity) -> {
                                downloadType("DOWNLOAD_TYPE_IDLE")
                            }

                            dalvaRio.newUpdatedAt > dalvaRio.oldUpdatedAt -> {
                                downloadType("DOWNLOAD_TYPE_UPDATE")
                            }

                            else -> {
                                downloadType("DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_COMPLETE")
                            }
                        }
                    }

                    else -> {
                        // Any DOWNLOADING, ADDED or QUEUED entry outranks a COMPLETED one.
                        // Statuses [COMPLETED, QUEUED] give DOWNLOADING, [COMPLETED, FAILED] give
                        // DOWNLOAD_COMPLETE_UNZIP_NOT_COMPLETE, and [FAILED, PAUSED] fall to the
                        // last branch.
                        var noComplete = false
                        var isDownloadComplete = false

                        downloads.forEach { download ->
                            if (
                                download.status == Status.DOWNLOADING ||
                                download.status == Status.ADDED ||
                                download.status == Status.QUEUED
                            ) {
                                noComplete = true
                            }

                            if (download.status == Status.COMPLETED) {
                                isDownloadComplete = true
                            }
                        }

                        when {
                            noComplete -> {
                                downloadType("DOWNLOAD_TYPE_DOWNLOADING")
                            }

                            isDownloadComplete -> {
                                downloadType("DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_NOT_COMPLETE")
                            }

                            else -> {
                                Logger.d("${dalvaRio.id} 어떤경우인지 모름 delete")
                                // A group with no active or completed entry, such as only FAILED
                                // or PAUSED, is deleted from Fetch before UNKNOWN is reported.
                                removeGroup(dalvaRio.id)
                                downloadType("DOWNLOAD_TYPE_UNKNOWN")
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * This asks for confirmation before deleting. The positive button runs DeleteCollectionAction
     * with the pack and callback, and the negative button only dismisses.
     */
    fun showDeleteDialog(dalvaRio: DalvaRio, callback: () -> Unit) {
        MaterialDialog(activity).apply {
            message(res = R.string.fragment_download_delete_dialog_content)
            positiveButton(res = R.string.dialog_delete, click = DeleteCollectionAction(activity, dalvaRio, callback))
            negativeButton(res = R.string.dialog_cancel, click = DialogDismisser)
        }.show()
    }

    /**
     * The caller's callback receives the dialog when the download button is pressed, and cancel
     * only dismisses it.
     */
    fun showWifiCheckDialog(callback: (MaterialDialog) -> Unit) {
        MaterialDialog(activity).apply {
            title(res = R.string.fragment_download_wifi_check_dialog_title)
            message(res = R.string.fragment_download_wifi_check_dialog_content)
            positiveButton(res = R.string.dialog_download, click = callback)
            negativeButton(res = R.string.dialog_cancel, click = DismissWifiDialogAction)
        }.show()
    }

    /**
     * Same shape as the Wi-Fi dialog, with a transfer button instead.
     */
    fun showTransferDialog(callback: (MaterialDialog) -> Unit) {
        MaterialDialog(activity).apply {
            message(res = R.string.fragment_download_transfer_dialog_content)
            positiveButton(res = R.string.dialog_transfer, click = callback)
            negativeButton(res = R.string.dialog_cancel, click = DismissTransferDialogAction)
        }.show()
    }

    /**
     * createRequests is reachable only through SignedUrlsSuccessHandler, so enqueueing waits for
     * the signed URLs. The error path gets CancelDownloadAction instead.
     */
    fun startDownloadDalvaRio(dalvaRio: DalvaRio) {
        Logger.d("TEST_DOWNLOAD startDownloadDalvaRioStart")

        fun createRequests(url: String, signedUrl: String, patches: List<Patch>) {
            // Every request of the pack shares HIGH priority and NetworkType.ALL, so any
            // connection type may be used.
            val priority = Priority.HIGH
            val networkType = NetworkType.ALL

            Logger.d("TEST_DOWNLOAD create requests")

            val imageDBPath = dalvaRio.getDownloadImageDBPath(activity)
            // All requests share the DalvaRio id as their group, so listener events map back to this
            // pack.
            val requestForImageDBZip = Request(url, imageDBPath).apply {
                groupId = dalvaRio.id
                this.networkType = networkType
                this.priority = priority
            }

            val signedPath = dalvaRio.getDownloadSignedFile(activity).absolutePath
            val requestForSignedFile = Request(signedUrl, signedPath).apply {
                groupId = dalvaRio.id
                this.networkType = networkType
                this.priority = priority
            }

            // The group holds two fixed requests plus one per patch. With 3 patches, 5 requests
            // are enqueued under dalvaRio.id.
            val requests = mutableListOf(requestForImageDBZip, requestForSignedFile)

            patches.forEach { patch ->
                val path = patch.getDownloadPatchEncryptFile(activity, cryptoUtil).absolutePath
                val request = Request(patch.signedUrl, path).apply {
                    groupId = dalvaRio.id
                    this.networkType = networkType
                    this.priority = priority
                }
                requests.add(request)
            }

            // Per-request enqueue errors are ignored. The group lookup that follows hands the
            // pack's downloads to RetryFailedDownloadsCallback, which re-queues those already in
            // FAILED status.
            fetch.enqueue(requests, NoOpListCallback)
            fetch.getDownloadsInGroup(dalvaRio.id, RetryFailedDownloadsCallback(this, dalvaRio))
        }

        val viewModel = activity.viewModel
        val failure = CancelDownloadAction(activity, dalvaRio)

        Logger.d("TEST_DOWNLOAD requestSignedUrls")

        val signedUrlsUseCase = viewModel.getSignedUrlsUseCase
        // A non-positive id leaves the use case's current dalvaRioId unchanged.
        if (dalvaRio.id > 0) {
            signedUrlsUseCase.dalvaRioId = dalvaRio.id
        }
        signedUrlsUseCase.subscribe(
            SignedUrlsSuccessHandler(::createRequests),
            SignedUrlsErrorHandler(viewModel, failure),
        )
    }
}
