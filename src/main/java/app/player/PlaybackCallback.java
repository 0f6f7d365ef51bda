package app.player;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Player events that VideoPlayerManager reports to its callback.
 */
public interface PlaybackCallback {

    void onBuffering();

    /**
     * Once per preparation, at the first READY or ENDED state after a source was handed over.
     */
    void onPrepared();

    void onReady();

    void onCompletion();

    void onError(ExoPlaybackException error);

    /**
     * Also called when releasePlayer runs with no player.
     */
    void onRelease();
}
