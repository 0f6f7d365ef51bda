/*
 * Logs a fixed debug line and the throwable, posts it to the view model's error LiveData, then
 * runs onDone.
 */
package app.download.handler

import com.orhanobut.logger.Logger

internal class SignedUrlsErrorHandler(
    private val viewModel: MainViewModel,
    private val onDone: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.d("TEST_DOWNLOAD requestSignedUrls onError")

        Logger.e(e.toString())
        viewModel.error.postValue(e)
        onDone.invoke()
    }
}
