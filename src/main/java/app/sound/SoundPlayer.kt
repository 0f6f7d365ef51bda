package app.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.annotation.RawRes
import com.dralatix.moing.R

class SoundPlayer(private val context: Context) {

    var audioAttributes: AudioAttributes =
        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_GAME)
            .build()
    var soundPool: SoundPool =
        SoundPool.Builder().setMaxStreams(3).setAudioAttributes(audioAttributes).build()

    enum class LoopMode(val repeatCount: Int) {
        // SoundPool treats -1 as looping forever and 0 as playing once.
        LOOP(-1),
        DONT_LOOP(0)
    }

    enum class SoundEffect(@RawRes val resId: Int) {
        BUTTON(R.raw.button),
        COMBINATION(R.raw.combination),
        CALL_ANSWER(R.raw.call_answer),
        CALL_HANG_UP(R.raw.hangup)
    }

    /**
     * Stream of the effect played last, for stop().
     */
    private var streamId = 0

    fun play(sound: SoundEffect, loop: LoopMode) {
        // Each call loads the sample again and gets a new sample ID.
        val soundId = soundPool.load(context, sound.resId, 1)

        // SoundPool keeps one load listener, so each call replaces the previous one; playback
        // waits for loading to finish, and the listener plays whichever sample has loaded.
        soundPool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            soundPool.setVolume(soundId, 1.0f, 1.0f)
            // Full volume on both channels, priority 0, normal rate.
            streamId = soundPool.play(
                sampleId,
                1.0f,
                1.0f,
                0,
                loop.repeatCount,
                1.0f
            )
        }
    }

    /**
     * Stops the effect played last, such as one played with LoopMode.LOOP.
     */
    fun stop() = soundPool.stop(streamId)
}
