/*
 * Handles playback events for the combined video's player. It logs when preparation finishes. On a
 * playback error it logs the error and records it as a non-fatal exception in Firebase
 * Crashlytics. It ignores all other events.
 */
package app.ar.combination.video

import com.orhanobut.logger.Logger
import app.player.PlaybackCallback
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * 비디오 플레이어 콜백
 */
class VideoPlayerListener : PlaybackCallback {
    override fun onPrepared() {
        Logger.i("TEST_SHIN onVideoPrepared")
    }

    override fun onCompletion() {}

    override fun onRelease() {}

    override fun onReady() {}

    override fun onBuffering() {}

    override fun onError(error: ExoPlaybackException) {
        Logger.i("TEST_SHIN $error")
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
