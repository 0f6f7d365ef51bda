package app.di.settings

import app.log.AppLogger

internal class SignedUrlsErrorHandler(
    private val viewModel: DownloadViewModel,
    private val onDone: () -> Unit
) : (Throwable) -> Unit {
    /**
     * Same as ErrorHandler, but logs a debug marker first.
     */
    override fun invoke(e: Throwable) {
        AppLogger.logDebug("TEST_DOWNLOAD requestSignedUrls onError")

        AppLogger.logError(e.toString())
        viewModel.error.postValue(e)
        onDone.invoke()
    }
}
