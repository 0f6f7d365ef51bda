package app.garvavel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartTimerCoroutine(val viewModel: GarvaVelViewModel) {

  suspend fun invoke() {
    // Runs the timer off the main thread. Cancelling timerJob cancels this block and ends the
    // loop.
    withContext(Dispatchers.Default + viewModel.timerJob) {
      CounterTimerCoroutine(viewModel).invoke(this)
    }
  }
}
