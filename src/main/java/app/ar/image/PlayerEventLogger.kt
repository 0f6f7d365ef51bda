/*
 * A PlaybackCallback that logs preparation and playback errors and reports each error to Firebase
 * Crashlytics. Ready, buffering, completion and release events are ignored.
 */
package app.ar.image

import com.orhanobut.logger.Logger
import app.player.PlaybackCallback
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PlayerEventLogger : PlaybackCallback{
    override fun onPrepared() {
        Logger.i("TEST_JORDAN onVideoPrepared")
    }

    override fun onReady() {

    }

    override fun onBuffering() {

    }

    override fun onCompletion() {

    }

    override fun onRelease() {

    }

    override fun onError(error: ExoPlaybackException) {
        Logger.i("TEST_JORDAN $error")
        // Crashlytics records this as a non-fatal report.
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
