package app.ar.image

import app.crash.CrashReporter
import app.log.AppLogger
import app.player.PlaybackCallback
import com.google.android.exoplayer2.ExoPlaybackException

/**
 * Only preparation and errors are handled; errors also go to the crash reporter. All other
 * playback events are ignored.
 */
class PlayerEventLogger : PlaybackCallback{
    override fun onVideoPrepared() {
        AppLogger.info("TEST_JORDAN onVideoPrepared")
    }

    override fun onPlaybackStarted() {

    }

    override fun onPlaybackResumed() {

    }

    override fun onPlaybackPaused() {

    }

    override fun onPlaybackReleased() {

    }

    override fun onPlayerError(error: ExoPlaybackException) {
        AppLogger.info("TEST_JORDAN $error")
        CrashReporter.getInstance().reportBlock(error)
    }
}
