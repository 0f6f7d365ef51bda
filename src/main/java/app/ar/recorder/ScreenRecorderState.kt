/*
 * Process-wide recording flag with weakly held listeners, which are notified only when the flag
 * actually changes value.
 */
package app.ar.recorder

import java.lang.ref.WeakReference

object ScreenRecorderState {

    private var recording = false
    /**
     * Weak references let a registered screen be collected without unregistering, and cleared
     * entries are purged on the next change; all access synchronizes on the list itself.
     */
    internal val listeners: MutableList<WeakReference<RecorderListener>> = ArrayList(2)

    fun isRecording(): Boolean {
        return recording
    }

    fun setRecording(recording: Boolean) {
        if (this.recording != recording) {
            this.recording = recording
            var hasNull = false
            synchronized(listeners) {
                for (ref in listeners) {
                    val listener = ref.get()
                    if (listener != null) {
                        // Listeners run inside the lock, on the caller's thread.
                        listener.onRecordingChanged(recording)
                    } else {
                        hasNull = true
                    }
                }
                // Cleared entries are removed after the loop, because removing from an ArrayList
                // while iterating over it throws ConcurrentModificationException.
                if (hasNull) {
                    listeners.removeIf(ListenerFilter(null))
                }
            }
        }
    }
}
