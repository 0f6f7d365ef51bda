/*
 * Callback that ScreenRecorderState calls, under its list lock, whenever the recording flag
 * actually changes.
 */
package app.ar.recorder

interface RecorderListener {

    fun onRecordingChanged(isRecording: Boolean)
}
