package app.ar.combination.video

import app.crash.CrashReporter
import app.log.AppLogger
import app.player.PlaybackCallback
import com.google.android.exoplayer2.ExoPlaybackException

/**
 * 비디오 플레이어 콜백
 */
class VideoPlayerListener : PlaybackCallback {
    /**
     * Only preparation and errors are acted on; other events are ignored.
     */
    override fun onVideoPrepared() {
        AppLogger.info("TEST_SHIN onVideoPrepared")
    }

    override fun onVideoCompleted() {}

    override fun onVideoStopped() {}

    override fun onVideoResumed() {}

    override fun onVideoReset() {}

    override fun onError(error: ExoPlaybackException) {
        AppLogger.info("TEST_SHIN $error")
        // Playback errors are sent to the crash reporter rather than rethrown.
        CrashReporter.getInstance().recordException(error)
    }
}
