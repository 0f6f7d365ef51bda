package app.garvavel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartTimerCoroutine(val viewModel: GarvaVelViewModel) {

  suspend fun invoke() {
    // Runs the timer off the main thread. Cancelling the calling job (viewModel.job) cancels this
    // block and ends the loop.
    withContext(Dispatchers.Default) {
      CounterTimerCoroutine(viewModel).invoke(this)
    }
  }
}
