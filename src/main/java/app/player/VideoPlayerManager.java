/*
 * Wraps one ExoPlayer instance that plays video held entirely in memory as a byte array, and
 * rebuilds the player and its source across host lifecycle calls. initializePlayer builds the
 * player, track selector and listener, recreates the source from the saved bytes, and prepares it,
 * seeking first when a window and position are saved. releasePlayer stores track parameters,
 * play-when-ready, window and position in fields before releasing, and the next initializePlayer
 * reads those fields back. The inner listener turns player state changes into PlaybackCallback
 * calls, using startPending so that onPrepared fires once per preparation. Depending on the SDK
 * level, either onStart/onStop or onResume/onPause drive this cycle.
 */
package app.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.common.primitives.Ints;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Also serves as the PlaybackPreparer handed to the PlayerView, so a retry from the view goes back
 * through initializePlayer.
 */
public class VideoPlayerManager extends BasePlayer implements PlaybackPreparer{

    /**
     * Optional view; when non-null, each newly built player is attached to it, and the lifecycle
     * methods pause and resume its surface view.
     */
    public PlayerView playerView;
    /**
     * Null between releasePlayer and the next initializePlayer; most public controls return early
     * while it is null.
     */
    public SimpleExoPlayer player;
    /**
     * Cleared on release and rebuilt from videoBytes when the player is rebuilt.
     */
    public MediaSource mediaSource;
    /**
     * Replaced on every player build and cleared on release, after its parameters are copied into
     * trackParameters.
     */
    public DefaultTrackSelector trackSelector;
    public Context context;
    /**
     * Set whenever a source is prepared and cleared by the listener on the first READY or ENDED
     * state, so onPrepared fires once per preparation.
     */
    public boolean startPending = false;

    /**
     * Saved from the player on release and applied to the next player, so a paused player stays
     * paused across a lifecycle cycle.
     */
    public boolean playWhenReady = true;

    // repeat all
    public int repeatMode = Player.REPEAT_MODE_ALL;
    /**
     * Window to seek to on the next preparation; -1 means no saved position, and preparation then
     * resets to the default position. It starts at 0, so the first preparation seeks to window 0
     * at positionMs 0.
     */
    public int windowIndex;
    public long positionMs;


    /**
     * Holds the player's volume as read right after each build; that read overwrites the initial
     * 0.
     */
    public float volume = 0;
    /**
     * Null until the first build; after a release it holds the saved selector parameters, so
     * selections survive rebuilding.
     */
    public DefaultTrackSelector.Parameters trackParameters;



    /**
     * Receives buffering, prepared, ready, completion, error and release events; every call site
     * checks it for null first.
     */
    public PlaybackCallback callback;
    /**
     * Last bytes passed to createMediaSource, kept so that a rebuilt player can recreate its
     * source.
     */
    public byte[] videoBytes;

    /**
     * Builds the player at once, so the context must be usable when the constructor runs.
     */
    public VideoPlayerManager(Context context) {
        this.context = context;
        initializePlayer();
    }

    /**
     * The view is set before initializePlayer so that the new player is attached to it during the
     * same call.
     */
    public VideoPlayerManager(Context context,PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
        initializePlayer();
    }


    /**
     * Maps player state changes to callback calls; initializePlayer adds a new instance to each
     * player it builds.
     */
    public class PlayerEventListener implements Player.EventListener{

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        /**
         * Each state is tested separately: BUFFERING only forwards onBuffering, while READY and
         * ENDED first settle a pending preparation.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {

            // buffering
            if (state == Player.STATE_BUFFERING){
                if (callback != null)
                    callback.onBuffering();
            }

            // ready
            if (state == Player.STATE_READY){
                // The first READY after a preparation reports onPrepared once, and onReady is then
                // reported on every READY.
                if (startPending){
                    startPending = false;
                    if (callback != null)
                        callback.onPrepared();
                }
                if (callback != null)
                    callback.onReady();
            }

            // ended
            if (state == Player.STATE_ENDED){
                // A source that ends before it ever reaches READY still reports onPrepared once.
                if (startPending){
                    startPending = false;
                    if (callback != null)
                        callback.onPrepared();
                }
                // Completion is reported only while playing (pausing an ended player reports ENDED
                // again), when both values are positive and the first has reached the second.
                if (callback != null && playWhenReady && player.getCurrentPosition() > 0 && player.getDuration() > 0
                        && player.getCurrentPosition() >= player.getDuration())
                    callback.onCompletion();
            }
        }


        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // When the live window has been lost, the saved position is cleared and
            // initializePlayer runs; the error is then still forwarded to the callback.
            boolean behindLiveWindow = isBehindLiveWindow(error);
            if (behindLiveWindow) {
                com.orhanobut.logger.Logger.d("isBehindLiveWindow");
                playWhenReady = true;
                // unset window index and position
                windowIndex = -1;
                // With windowIndex at -1, initializePlayer skips seekTo and prepares with position
                // reset, so playback restarts at the default position instead of the stale one.
                positionMs = C.TIME_UNSET;
                // The player is not released here, so the build step is skipped and only the
                // prepare step runs on the current player.
                initializePlayer();
            }

            if (callback != null)
                callback.onError(error);
        }

        /**
         * Walks the cause chain of a source error and returns true as soon as any link is a
         * BehindLiveWindowException; for example, one wrapped two levels deep still returns true.
         */
        private boolean isBehindLiveWindow(ExoPlaybackException e) {
            // only source errors can be caused by a lost live window
            if (e.type != ExoPlaybackException.TYPE_SOURCE) {
                return false;
            }
            Assertions.checkState(e.type == ExoPlaybackException.TYPE_SOURCE);
            Throwable sourceException = e.getCause();
            // A source error must carry a cause; a null cause throws NullPointerException here.
            Objects.requireNonNull(sourceException);
            Throwable cause = (IOException) sourceException;
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause();
            }
            return false;
        }
    }


    /**
     * Builds a progressive source that reads the whole video from the given bytes and records them
     * in videoBytes. The item gets an empty URI because the data source serves the array, not the
     * URI.
     */
    public final MediaSource createMediaSource(byte[] videoBytes){
        this.videoBytes = videoBytes;

        ByteArrayDataSource byteArrayDataSource = new ByteArrayDataSource(videoBytes);

        // Every call to the factory returns the same ByteArrayDataSource instance instead of a new one.
        DataSource.Factory mediaDataSourceFactory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return byteArrayDataSource;
            }
        };

        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();

        DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();

        // Empty stream keys, subtitles and header maps mean the item selects no sub-streams and
        // adds no side-loaded text.
        List streamKeys = Collections.emptyList();

        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

        // Uri.EMPTY is not null, so the non-null branches below are taken and uriString becomes
        // its string form.
        Uri streamUri = Uri.EMPTY;

        List list = Collections.emptyList();

        Map<String, String> videoAdditionalKeys = Collections.emptyMap();

        List subtitles = Collections.emptyList();
        MediaItem mediaItem;
        MediaItem.PlaybackProperties localConfiguration;
        {
            Assertions.checkState(true);
            // A first item is built only to obtain its playback properties, which are then copied
            // into the final item along with the media id and empty metadata.
            localConfiguration =
                    streamUri != null
                            ? new MediaItem.Builder().setUri(streamUri).setStreamKeys(streamKeys).setSubtitles(subtitles).build().playbackProperties
                            : null;
            String uriString = streamUri != null ? streamUri.toString() : null;
            Objects.requireNonNull(uriString);
            MediaMetadata mergedMetadata = MediaMetadata.EMPTY;
            mediaItem = new MediaItem.Builder().setMediaId(uriString).setUri(localConfiguration.uri).setStreamKeys(localConfiguration.streamKeys).setSubtitles(localConfiguration.subtitles).setMediaMetadata(mergedMetadata).build();
        }
        Object tag;
        Objects.requireNonNull(localConfiguration);
        tag = mediaItem.playbackProperties.tag;
        Objects.requireNonNull(drmSessionManagerProvider);
        ExoMediaDrm.Provider mediaDrmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER;
        Objects.requireNonNull(mediaItem.playbackProperties);
        // The builders above set no DRM fields, so the library leaves this null and the first
        // branch below applies.
        MediaItem.DrmConfiguration drmConfiguration = mediaItem.playbackProperties.drmConfiguration;
        DrmSessionManager drmSessionManager;
        // Without a DRM configuration, or when Util.SDK_INT is below 18, DrmSessionManager.DRM_UNSUPPORTED is used and
        // no session manager is created.
        if (drmConfiguration == null || Util.SDK_INT < 18) {
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        } else {
            // Builds an HTTP license callback whose requests use the library's default user agent
            // plus any request headers from the configuration.
            String userAgent = ExoPlayerLibraryInfo.DEFAULT_USER_AGENT;
            DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null);
            Uri drmLicenseUri = drmConfiguration.licenseUri;
            String licenseUri = null;
            if (drmLicenseUri != null) {
                licenseUri = drmLicenseUri.toString();
            }
            boolean forceDefaultLicenseUri = drmConfiguration.forceDefaultLicenseUri;
            HttpMediaDrmCallback mediaDrmCallback = new HttpMediaDrmCallback(licenseUri, forceDefaultLicenseUri, defaultHttpDataSourceFactory);
            for (Map.Entry<String, String> entry : drmConfiguration.requestHeaders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                Objects.requireNonNull(key);
                Objects.requireNonNull(value);
                // Header entries are written under the lock on the callback's request properties, matching how they are guarded
                // elsewhere.
                mediaDrmCallback.setKeyRequestProperty(key, value);
            }
            // Left empty, so no extra parameters are added to key requests.
            HashMap keyRequestParameters = new HashMap();
            DefaultLoadErrorHandlingPolicy drmLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            UUID uuid = drmConfiguration.uuid;
            Objects.requireNonNull(uuid);
            boolean multiSession = drmConfiguration.multiSession;
            boolean playClearSamplesWithoutKeys = drmConfiguration.playClearContentWithoutKey;
            int[] clearTrackTypes = Ints.toArray(drmConfiguration.sessionForClearTypes);
            // Every value in clearTrackTypes must be a video or audio track type. Any other value fails the Assertions.checkArgument check.
            for (int trackType : clearTrackTypes) {
                boolean valid = true;
                if (trackType != C.TRACK_TYPE_VIDEO && trackType != C.TRACK_TYPE_AUDIO) {
                    valid = false;
                }
                Assertions.checkArgument(valid);
            }
            // The manager receives its own copy, so later changes to clearTrackTypes do not reach it.
            int[] clearTrackTypesCopy = clearTrackTypes.clone();
            // The manager uses the framework DRM provider for the configured scheme and the
            // library's default session keepalive.
            DefaultDrmSessionManager defaultDrmSessionManager = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid, mediaDrmProvider).setKeyRequestParameters(keyRequestParameters).setMultiSession(multiSession).setUseDrmSessionsForClearContent(clearTrackTypesCopy).setPlayClearSamplesWithoutKeys(playClearSamplesWithoutKeys).setLoadErrorHandlingPolicy(drmLoadErrorHandlingPolicy).setSessionKeepaliveMs(DefaultDrmSessionManager.DEFAULT_SESSION_KEEPALIVE_MS).build(mediaDrmCallback);
            // A stored key set id is copied here, so later changes to the configuration's array do
            // not reach the manager.
            byte[] keySetId = drmConfiguration.getKeySetId();
            if (keySetId != null) {
                keySetId = Arrays.copyOf(keySetId, keySetId.length);
            }
            // setMode checks that the manager holds no session before it assigns the mode and key. This sets the mode and key on
            // a manager that has not been used yet.
            defaultDrmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, keySetId);
            drmSessionManager = defaultDrmSessionManager;
        }

        // Combines the single-instance data source factory with the default extractors; the
        // loading check interval is the library default.
        return new ProgressiveMediaSource.Factory(
                mediaDataSourceFactory,
                defaultExtractorsFactory)
                .setDrmSessionManager(drmSessionManager)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES)
                .createMediaSource(mediaItem);
    }



    /**
     * Does two things. It builds a player only when none exists, and then, whenever a source
     * exists, it seeks to any saved window and position and prepares that source. Calling it while
     * a player is live therefore re-prepares without rebuilding.
     */
    public final void initializePlayer() {

        if (player == null) {
            DefaultLoadControl loadControl = new DefaultLoadControl();

            String packageName = context.getPackageName();
            String versionName = "?";
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // keep "?" as the version name
            }
            String userAgent = packageName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.12.2";
            new HttpDataSource.RequestProperties();
            if (TextUtils.isEmpty(userAgent)) {
                throw new IllegalArgumentException();
            }
            context.getApplicationContext();

            // A new selector is made on each build, and the saved parameters are applied to it
            // right away.
            trackSelector = new DefaultTrackSelector(DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT, new AdaptiveTrackSelection.Factory());
            // parameters saved by releasePlayer carry over to the rebuilt player
            if (trackParameters == null) trackParameters = new DefaultTrackSelector.ParametersBuilder().build();
            // apply the parameters and invalidate the track selection when they changed
            trackSelector.setParameters(trackParameters);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
            // Lazy preparation is enabled. The player runs on the current thread's looper, or on
            // the main looper when the current thread has none, so calls should come from that
            // thread.
            player = new SimpleExoPlayer.Builder(context, renderersFactory, trackSelector, new DefaultMediaSourceFactory(new DefaultDataSourceFactory(context),
                    new DefaultExtractorsFactory()), loadControl, DefaultBandwidthMeter.getSingletonInstance(context), new AnalyticsCollector(Clock.DEFAULT))
                    .setUseLazyPreparation(true).setClock(Clock.DEFAULT).setLooper(Util.getCurrentOrMainLooper()).build();
            // The saved repeat mode and play-when-ready state are reapplied so a rebuilt player
            // keeps them.
            player.setRepeatMode(repeatMode);
            player.addListener(new PlayerEventListener());
            player.setPlayWhenReady(playWhenReady);

            // Rebuilds the source from the saved video bytes, so a player recreated after release gets
            // a fresh source.
            if (videoBytes != null)
                mediaSource = createMediaSource(videoBytes);

            volume = player.getVolume();

            // The view also gets this object as its preparer, so the view's retry action calls
            // back into preparePlayback.
            if (playerView != null){
                playerView.setPlayer(player);
                playerView.setPlaybackPreparer(this);
            }

        }


        // Example: after a release at window 1 and 5000 ms, this seeks to (1, 5000) and prepares
        // without a reset; after a lost live window, windowIndex is -1, so no seek happens and
        // resetPosition is true.
        boolean haveStartPosition = windowIndex != -1;
        if (mediaSource != null) {
            if (haveStartPosition) {
                player.seekTo(windowIndex, positionMs);
            }
            // The second argument resets the position only when no start position is saved;
            // resetState is passed as false.
            player.prepare(mediaSource, !haveStartPosition, false);
            // Marks the preparation so the listener reports onPrepared on the next READY or ENDED.
            startPending = true;
        }

    }

    /**
     * onStart/onStop handle creation and release when Util.SDK_INT is above 23, and onResume/onPause
     * handle them otherwise. The two pairs never both release, so each cycle releases once.
     */
    public void onStart(){
        // On these SDKs the following onResume finds a player and does nothing, so the player is
        // built only once per cycle.
        if (Util.SDK_INT > 23) {
            initializePlayer();
            if (playerView != null) {
                View videoSurfaceView = playerView.getVideoSurfaceView();
                if (videoSurfaceView instanceof SphericalGLSurfaceView) {
                    ((SphericalGLSurfaceView) videoSurfaceView).onResume();
                }
            }
            com.orhanobut.logger.Logger.d("exoplayer onActivityStart");
        }

    }

    public void onResume(){
        // The null check also lets newer SDKs rebuild a player that was released outside onStop,
        // for example by a direct releasePlayer call.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
            if (playerView != null) {
                View videoSurfaceView = playerView.getVideoSurfaceView();
                if (videoSurfaceView instanceof SphericalGLSurfaceView) {
                    ((SphericalGLSurfaceView) videoSurfaceView).onResume();
                }
            }
        }
    }

    public void onPause(){
        // On older SDKs the player is released on pause; newer SDKs keep it until onStop.
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                View videoSurfaceView = playerView.getVideoSurfaceView();
                if (videoSurfaceView instanceof SphericalGLSurfaceView) {
                    ((SphericalGLSurfaceView) videoSurfaceView).onPause();
                }
            }
            // The surface view is paused before the player is released.
            releasePlayer();
        }
    }


    public void onStop(){
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                View videoSurfaceView = playerView.getVideoSurfaceView();
                if (videoSurfaceView instanceof SphericalGLSurfaceView) {
                    ((SphericalGLSurfaceView) videoSurfaceView).onPause();
                }
            }
            releasePlayer();
        }
    }

    /**
     * With no player, the new mode is dropped entirely and is not saved for the next build.
     */
    public void setRepeatMode(int repeatMode) {
        if (player == null)
            return;
        this.repeatMode = repeatMode;
        player.setRepeatMode(repeatMode);
    }



    /**
     * Saves state before releasing so initializePlayer can restore it; a call with no player only
     * reports onRelease.
     */
    public final void releasePlayer() {
        if (player != null) {
            if (trackSelector != null) {
                // Copied here, before trackSelector is cleared below.
                trackParameters = trackSelector.getParameters();
            }
            if (player != null) {
                playWhenReady = player.getPlayWhenReady();
                windowIndex = player.getCurrentWindowIndex();
                // Negative content positions are clamped, so -200 becomes 0 and the later seek
                // never receives a negative position.
                positionMs = Math.max(0, player.getContentPosition());
            }

            // release the player and its components
            player.release();

            player = null;
            // Clearing the source makes the next build recreate it from videoBytes.
            mediaSource = null;
            trackSelector = null;
        }
        // onRelease is reported on every call, even when there was no player to release.
        if (callback != null)
            callback.onRelease();
    }




    /**
     * Replaces the source with one built from the bytes and prepares it from the start. With no
     * player, the source is only stored, and the next initializePlayer rebuilds and prepares it
     * from videoBytes.
     */
    public void prepareFromBytes(final byte[] bytes){

        if (bytes == null){
            return;
        }

        // Null or empty byte arrays are ignored and leave the current source in place.
        if (bytes.length == 0){
            return;
        }

        mediaSource = createMediaSource(bytes);
        if (player != null) {
            // Position reset is true, so playback starts at the beginning of the new video;
            // windowIndex and positionMs are left unchanged.
            player.prepare(mediaSource, true, false);
        }
        // Set even without a player, so the next preparation still reports onPrepared once.
        startPending = true;

    }

    /**
     * Ignored while no player exists; the surface is not stored for a later build.
     */
    public void setVideoSurface(Surface videoSurface) {
        if (player == null){
            return;
        }

        player.setVideoSurface(videoSurface);
    }


    /**
     * Changes only the live player's flag; the playWhenReady field is updated from the player at
     * release.
     */
    public void pausePlayback() {
        if (player == null)
            return;
        player.setPlayWhenReady(false);
    }

    public void play() {
        if (player == null)
            return;
        player.setPlayWhenReady(true);
    }

    /**
     * Called by the PlayerView when playback is retried after an error; prepares the current
     * source again the way initializePlayer does.
     */
    @Override
    public void preparePlayback() {
        initializePlayer();
    }



}
