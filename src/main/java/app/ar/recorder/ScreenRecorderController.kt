/*
 * Lets an activity register its listener with the process-wide ScreenRecorderState and stop a
 * running recording through ScreenRecorderService. Every edit to the listener list happens under
 * the list's own lock, the same lock ScreenRecorderState holds while notifying.
 */
package app.ar.recorder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import com.dralatix.moing.R
import com.dralatix.moing.ui.ar.recorder.ScreenRecorderService
import java.lang.ref.WeakReference

class ScreenRecorderController(
    private val activity: ComponentActivity, private val listener: RecorderListener
) {
    private var lastToggleTime: Long = 0
    fun removeListener() {
        synchronized(ScreenRecorderState.listeners) {
            // Drops this listener's entry together with any cleared references.
            ScreenRecorderState.listeners.removeIf(ListenerFilter(listener))
        }
    }

    fun addListener() {
        synchronized(ScreenRecorderState.listeners) {

            // Removing first keeps at most one entry per listener and purges cleared ones, so
            // calling addListener twice does not cause double notifications.
            ScreenRecorderState.listeners.removeIf(ListenerFilter(listener))
            ScreenRecorderState.listeners.add(WeakReference(listener))
        }
    }

    /**
     * Does nothing unless ScreenRecorderState reports that recording is on.
     */
    fun toggleRecording()  {
        if (ScreenRecorderState.isRecording()) {
                Log.w("ExampleScreenRecorder", "stopScreenRecording")

            lastToggleTime = System.currentTimeMillis()
            val diff = lastToggleTime - 0

            if (diff < 1000) {
                Toast.makeText(activity, R.string.screen_recorder_stop_error_msg, Toast.LENGTH_SHORT).show()
                return
            }

            // On API 26 and above, a service started this way must call startForeground soon after
            // it starts.
            ContextCompat.startForegroundService(activity, ScreenRecorderService.createIntent(activity))
            lastToggleTime = 0
        }
    }

    /**
     * Launches the intent passed as input unchanged; a null input throws when the launch is
     * attempted.
     */
    class ProjectionResultContract : ActivityResultContract<Intent?, Intent?>() {
        override fun createIntent(context: Context, input: Intent?): Intent {
            return input!!
        }

        /**
         * Yields the returned data only for RESULT_OK with non-null data; any other code, or OK
         * without data, yields null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                Log.w("ExampleScreenRecorder", "MediaProjectionResultContract RESULT_OK")
                intent
            } else {
                Log.w("ExampleScreenRecorder", "MediaProjectionResultContract CANCEL")
                null
            }
        }
    }
}
