package app.garvavel

import android.os.SystemClock
import com.orhanobut.logger.Logger
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class CounterTimerCoroutine(
  val viewModel: GarvaVelViewModel
) {

  // Keeps updating the elapsed time until the scope is cancelled or the player wins
  fun invoke(scope: CoroutineScope) {
    Logger.d("isActive : ${scope.isActive}")
    // The loop only checks for cancellation, so it stops only when the scope's job is cancelled;
    // the clock is re-read on every pass.
    while (scope.isActive) {
      val curTime = SystemClock.uptimeMillis()
      viewModel.runTime = curTime - viewModel.startedAt
      // Total run time is the saved elapsed time plus the time since startedAt. For example, 4000
      // plus 1500 gives 5500 ms, so seconds is 5.
      viewModel.totalTime = viewModel.elapsedTime + viewModel.runTime
      viewModel.seconds = (viewModel.totalTime / 1000).toInt()
      val min: Int = viewModel.seconds / 60
      // seconds keeps only the seconds within the current minute. At 65 s, min is 1 and seconds is 5.
      viewModel.seconds = viewModel.seconds % 60
      val millis: Long = viewModel.totalTime % 1000
      val formattedTime = (SimpleDateFormat("ss.SS").format(
        viewModel.totalTime
      ))
      viewModel.timeText.set(formattedTime)
      // This is the same as seconds >= randomSec.
      if (viewModel.seconds > viewModel.randomSec - 1) {
        Logger.d("playerWin")
        viewModel.pauseGame()
        viewModel.isRunning.set(true)
        viewModel.statusLiveData.postValue(6)
      }
    }
  }
}
