/*
 * Error callback: logs the throwable, posts it to the view model's error LiveData, then runs
 * onDone.
 */
package app.download.handler

import com.orhanobut.logger.Logger

internal class ErrorHandler(
    private val viewModel: MainViewModel,
    private val onDone: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.e(e.toString())
        viewModel.error.postValue(e)
        onDone.invoke()
    }
}
