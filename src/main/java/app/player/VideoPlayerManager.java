package app.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import b.j.b.b.a0_2;
import b.j.b.b.a1;
import b.j.b.b.a2.z_2;
import b.j.b.b.e0_2;
import b.j.b.b.h0;
import b.j.b.b.i1;
import b.j.b.b.j0;
import b.j.b.b.j1;
import b.j.b.b.k0;
import b.j.b.b.l1;
import b.j.b.b.m0;
import b.j.b.b.m1;
import b.j.b.b.n0;
import b.j.b.b.q0;
import b.j.b.b.r0;
import b.j.b.b.r1.l;
import b.j.b.b.r1.r;
import b.j.b.b.r1.y_2;
import b.j.b.b.s1.e;
import b.j.b.b.v1.b0_2;
import b.j.b.b.v1.w_2;
import b.j.b.b.v1.x_2;
import b.j.b.b.x0;
import b.j.b.b.x1.d;
import b.j.b.b.x1.f;
import b.j.b.b.y1.k;
import b.j.b.b.y1.s.h;
import b.j.b.b.z0;
import b.j.b.b.z1.g;
import b.j.b.b.z1.j;
import b.j.b.b.z1.n;
import b.j.b.b.z1.p;
import b.j.b.b.z1.s;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.ar.core.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Wraps one player instance and rebuilds it across lifecycle calls. releasePlayer saves
 * playWhenReady, windowIndex and positionMs, and initializePlayer reads them back so playback
 * resumes where it stopped.
 */
public class VideoPlayerManager extends BasePlayer implements z0{

    public PlayerView playerView;
    public i1 player;
    public w_2 mediaSource;
    public f trackSelector;
    public Context context;
    /**
     * Set whenever a source is handed to the player. The first READY or ENDED state clears it, so
     * onPrepared fires once per preparation.
     */
    public boolean startPending = false;

    public boolean playWhenReady = true;

    // repeat all
    public int repeatMode = 2;
    /**
     * Defaults to 0 with positionMs 0, so the first initializePlayer seeks to the start of window
     * 0. A value of -1 means no saved position.
     */
    public int windowIndex;
    public long positionMs;


    public float volume = 0;
    public f.c trackParameters;



    public PlaybackCallback callback;
    /**
     * Kept so initializePlayer can rebuild the media source after a release.
     */
    public byte[] keySetId;

    public VideoPlayerManager(Context context) {
        this.context = context;
        initializePlayer();
    }

    /**
     * The view is assigned before initializePlayer so that the new player gets attached to it.
     */
    public VideoPlayerManager(Context context,PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
        initializePlayer();
    }


    public class PlayerEventListener implements a1.a{

        @Override
        public void F(b.j.b.b.v1.j0 j0Var, b.j.b.b.x1.j jVar) {

        }

        @Override
        public void g(boolean playWhenReady, int state) {

            // buffering
            if (state == 2){
                if (callback != null)
                    callback.onBuffering();
            }

            // ready
            if (state == 3){
                if (startPending){
                    startPending = false;
                    if (callback != null)
                        callback.onPrepared();
                }
                if (callback != null)
                    callback.onReady();
            }

            // ended
            if (state == 4){
                if (startPending){
                    startPending = false;
                    if (callback != null)
                        callback.onPrepared();
                }
                // Completion is reported only when both values are positive and the first has
                // reached the second. A zero on either side suppresses onCompletion.
                if (callback != null && player.J() > 0 && player.A() > 0
                        && player.J() >= player.A())
                    callback.onCompletion();
            }
        }


        @Override
        public void n(ExoPlaybackException error) {
            boolean behindLiveWindow = isBehindLiveWindow(error);
            if (behindLiveWindow) {
                b.k.a.e.c("isBehindLiveWindow");
                // Clearing the saved position makes initializePlayer prepare with a reset instead
                // of seeking. The player still exists, so only the source is re-prepared and no
                // new player is built.
                playWhenReady = true;
                // unset window index and position
                windowIndex = -1;
                positionMs = -9223372036854775807L;
                initializePlayer();
            }

            // The error is reported to the callback even after the recovery above.
            if (callback != null)
                callback.onError(error);
        }

        private boolean isBehindLiveWindow(ExoPlaybackException e) {
            // only source errors can be caused by a lost live window
            if (e.f != 0) {
                return false;
            }
            k.g(e.f == 0);
            Throwable sourceException = e.n;
            Objects.requireNonNull(sourceException);
            Throwable cause = (IOException) sourceException;
            // Walks the whole cause chain, so a wrapped BehindLiveWindowException still counts.
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause();
            }
            return false;
        }
    }


    public final w_2 createMediaSource(byte[] keySetId){
        // Stored before building, so a later initializePlayer after release can recreate the same
        // source.
        this.keySetId = keySetId;

        g mediaDrmCallback = new g(keySetId);

        // Every call to the factory returns the same g instance instead of a new one.
        j.a mediaDataSourceFactory = new j.a() {
            @Override
            public j a() {
                return mediaDrmCallback;
            }
        };

        e defaultExtractorsFactory = new e();

        x_2 createLoadErrorHandlingPolicy = new x_2();

        List streamKeys = Collections.emptyList();

        s mDALProvider = new s();

        Uri streamUri = Uri.EMPTY;

        List list = Collections.emptyList();

        Map<String, String> videoAdditionalKeys = Collections.emptyMap();

        List mSubtitles = Collections.emptyList();
        q0 mediaItem;
        q0.d localConfiguration;
        {
            k.g(true);
            localConfiguration =
                    streamUri != null
                            ? new q0.d(streamUri, null, null, streamKeys, null, mSubtitles, null, null, null)
                            : null;
            String uriString = streamUri != null ? streamUri.toString() : null;
            Objects.requireNonNull(uriString);
            q0.b_2 mergedConfiguration = new q0.b_2(0L, Long.MIN_VALUE, false, false, false, null);

            r0 mergedMetadata =
                    new r0(
                            null,
                            null
                    );
            mediaItem = new q0(uriString, mergedConfiguration, localConfiguration, mergedMetadata, null);
        }
        q0 media = mediaItem;
        Object tag;
        Objects.requireNonNull(localConfiguration);
        tag = media.b_5.h;
        Objects.requireNonNull(createLoadErrorHandlingPolicy);
        l drmProviders = l.a;
        Objects.requireNonNull(media.b_5);
        q0.c drmConfiguration = media.b_5.c;
        r dataProviders;
        // Without a DRM configuration, or when z_2.a_4 is below 18, the default r.a_4 is used and
        // no session manager is created.
        if (drmConfiguration == null || z_2.a_4 < 18) {
            dataProviders = r.a_4;
        } else {
            String str = n0.a_4;
            b.j.b.b.z1.r defaultHttpDataSourceFactory = new b.j.b.b.z1.r(str, null);
            Uri drmLicenseUri = drmConfiguration.b;
            String str2 = null;
            if (drmLicenseUri != null) {
                str2 = drmLicenseUri.toString();
            }
            boolean forceDefaultLicenseUri = drmConfiguration.f;
            y_2 mediaDrmCallback2 = new y_2(str2, forceDefaultLicenseUri, defaultHttpDataSourceFactory);
            for (Map.Entry<String, String> entry : drmConfiguration.c.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                Objects.requireNonNull(key);
                Objects.requireNonNull(value);
                // Header entries are written under the lock on d, matching how d is guarded
                // elsewhere.
                synchronized (mediaDrmCallback2.d) {
                    mediaDrmCallback2.d.put(key, value);
                }
            }
            HashMap hashMap = new HashMap();
            UUID defaultDrmSchemeUuid = e0_2.d;
            int defaultPlusOrMinus = b.j.b.b.r1.x_2.d;
            s defaultDrmSessionEventListener = new s();
            UUID displayedUuid = drmConfiguration.a;
            Objects.requireNonNull(displayedUuid);
            boolean multiSession = drmConfiguration.d;
            boolean playClearSamplesWithoutKeys = drmConfiguration.e;
            int[] asInt = R.a.U1(drmConfiguration.g);
            // Every value in asInt must be 1 or 2. Any other value fails the k.c check.
            for (int i : asInt) {
                boolean z = true;
                if (i != 2 && i != 1) {
                    z = false;
                }
                k.c(z);
            }
            // The manager receives its own copy, so later changes to asInt do not reach it.
            int[] copyOf = (int[]) asInt.clone();
            DefaultDrmSessionManager defaultDrmSessionManager = new DefaultDrmSessionManager(displayedUuid, drmProviders, mediaDrmCallback2, hashMap, multiSession, copyOf, playClearSamplesWithoutKeys, defaultDrmSessionEventListener, 300000L, null);
            byte[] key2 = drmConfiguration.h;
            if (key2 != null) {
                key2 = Arrays.copyOf(key2, key2.length);
            }
            // The check on m must pass before v and w are assigned. This sets the mode and key on
            // a manager that has not been used yet.
            k.g(defaultDrmSessionManager.m.isEmpty());
            defaultDrmSessionManager.v = 0;
            defaultDrmSessionManager.w = key2;
            dataProviders = defaultDrmSessionManager;
        }

        b0_2 mediaSource = new b0_2(
                media,
                mediaDataSourceFactory,
                defaultExtractorsFactory,
                dataProviders,
                mDALProvider,
                1048576);

        return mediaSource;
    }



    public final void initializePlayer() {

        // Creation happens only when no player exists. Repeated calls skip straight to preparing
        // the current mediaSource.
        if (player == null) {
            h0 loadControl = new h0();

            String packageName = context.getPackageName();
            String versionName = "?";
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // keep "?" as the version name
            }
            String userAgent = packageName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.12.2";
            new HttpDataSource.c();
            if (TextUtils.isEmpty(userAgent)) {
                throw new IllegalArgumentException();
            }
            context.getApplicationContext();

            trackSelector = new f(f.c.L, new d.d_2());
            trackParameters = new f.d().b();
            // apply the parameters and invalidate the track selection when they changed
            if (!trackSelector.e.getAndSet(trackParameters).equals(trackParameters)) {
                b.j.b.b.x1.l.a invalidationListener = trackSelector.a_4;
                if (invalidationListener != null) {
                    ((m0) invalidationListener).l_2.c(10);
                }
            }
            j0 renderersFactory = new j0(context);
            player = new i1(context, renderersFactory, trackSelector, new b.j.b.b.v1.n(new p(context),
                    new e()), loadControl, n.j(context), new b.j.b.b.n1.a(b.j.b.b.a2.d.a),
                    true, b.j.b.b.a2.d.a, z_2.n());
            player.t(repeatMode);
            player.v(new PlayerEventListener());
            player.f(playWhenReady);

            // Rebuilds the source from the saved key set, so a player recreated after release gets
            // a fresh source.
            if (keySetId != null)
                mediaSource = createMediaSource(keySetId);

            volume = player.A;

            if (playerView != null){
                playerView.setPlayer(player);
                playerView.setPlaybackPreparer(this);
            }

        }


        // With a saved position, the player seeks there first and prepares without reset. Without
        // one, it prepares with reset.
        boolean haveStartPosition = windowIndex != -1;
        if (mediaSource != null) {
            if (haveStartPosition) {
                player.k(windowIndex, positionMs);
            }
            player.R(mediaSource, !haveStartPosition);
            startPending = true;
        }

    }

    /**
     * onStart/onStop handle creation and release when z_2.a_4 is above 23, and onResume2/onPause2
     * handle them otherwise. The two pairs never both release, so each cycle releases once.
     */
    public void onStart(){
        if (z_2.a_4 > 23) {
            initializePlayer();
            if (playerView != null) {
                View videoSurfaceView = playerView.i;
                if (videoSurfaceView instanceof h) {
                    ((h) videoSurfaceView).onResume();
                }
            }
            b.k.a.e.c("exoplayer onActivityStart");
        }

    }

    public void onResume2(){
        // The null check also rebuilds a player that onStart did not create.
        if (z_2.a_4 <= 23 || player == null) {
            initializePlayer();
            if (playerView != null) {
                View videoSurfaceView = playerView.i;
                if (videoSurfaceView instanceof h) {
                    ((h)videoSurfaceView).onResume();
                }
            }
        }
    }

    public void onPause2(){
        if (z_2.a_4 <= 23) {
            if (playerView != null) {
                View videoSurfaceView = playerView.i;
                if (videoSurfaceView instanceof h) {
                    ((h) videoSurfaceView).onPause();
                }
            }
            releasePlayer();
        }
    }


    public void onStop(){
        if (z_2.a_4 > 23) {
            if (playerView != null) {
                View videoSurfaceView = playerView.i;
                if (videoSurfaceView instanceof h) {
                    ((h)videoSurfaceView).onPause();
                }
            }
            releasePlayer();
        }
    }

    /**
     * While no player exists, the call is ignored entirely, including the stored value that the
     * next creation applies.
     */
    public void setRepeatMode(int repeatMode) {
        if (player == null)
            return;
        this.repeatMode = repeatMode;
        player.a0();
        player.c_3.t(repeatMode);
    }



    public final void releasePlayer() {
        // State is captured before teardown, because the fields are nulled at the end. Example: a
        // position reported as -5 is saved as 0.
        if (player != null) {
            if (trackSelector != null) {
                trackParameters = trackSelector.e.get();
            }
            if (player != null) {
                playWhenReady = player.m();
                windowIndex = player.G();
                positionMs = Math.max(0, player.i());
            }

            // release the player and its components
            player.a0();
            a0_2 audioBecomingNoisyManager = player.m_2;
            audioBecomingNoisyManager.a(false);
            j1 streamVolumeManager = player.o;
            j1.c volumeReceiver = streamVolumeManager.e;
            if (volumeReceiver != null) {
                try {
                    streamVolumeManager.a.unregisterReceiver(volumeReceiver);
                } catch (RuntimeException e) {
                    b.j.b.b.a2.l.c("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                streamVolumeManager.e = null;
            }
            l1 wakeLockManager = player.p;
            wakeLockManager.d = false;
            wakeLockManager.a();
            m1 wifiLockManager = player.q;
            wifiLockManager.d = false;
            wifiLockManager.a();
            b.j.b.b.b0_2 audioFocusManager = player.n_2;
            audioFocusManager.c = null;
            audioFocusManager.a();
            k0 exoPlayer = player.c_3;
            Objects.requireNonNull(exoPlayer);
            StringBuilder builder = new StringBuilder().append("Release ")
                    .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [")
                    .append("ExoPlayerLib/2.12.2").append("] [").append(z_2.e).append("] [");
            String registeredModules;
            synchronized (n0.class) {
                registeredModules = n0.c;
            }
            Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
            m0 internalPlayer = exoPlayer.g;
            boolean released;
            // Asks the playback thread to release and then blocks until B is set. An interrupt
            // during the wait is remembered and restored afterwards, not swallowed.
            synchronized (internalPlayer) {
                if (!internalPlayer.B && internalPlayer.m.isAlive()) {
                    internalPlayer.l_2.c(7);
                    // wait for the playback thread to finish releasing
                    boolean interrupted = false;
                    while (!internalPlayer.B) {
                        try {
                            internalPlayer.wait();
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    released = internalPlayer.B;
                } else {
                    released = true;
                }
            }
            if (!released) {
                exoPlayer.O(b.j.b.b.c.a);
            }
            exoPlayer.e.removeCallbacksAndMessages(null);
            b.j.b.b.n1.a analyticsCollector = exoPlayer.o;
            if (analyticsCollector != null) {
                exoPlayer.q.b(analyticsCollector);
            }
            x0 playbackInfo = exoPlayer.y.g(1);
            exoPlayer.y = playbackInfo;
            x0 resetPlaybackInfo = playbackInfo.a(playbackInfo.b_5);
            exoPlayer.y = resetPlaybackInfo;
            resetPlaybackInfo.n = resetPlaybackInfo.p;
            exoPlayer.y.o = 0L;
            player.S();
            Surface surface = player.r;
            // The surface is released only when s is set. In every case the reference is dropped.
            if (surface != null) {
                if (player.s) {
                    surface.release();
                }
                player.r = null;
            }
            if (player.G) {
                throw null;
            }
            player.C = Collections.emptyList();

            // Clearing these three fields makes the next initializePlayer build a new player and
            // source.
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
        // onRelease is called even when no player existed.
        if (callback != null)
            callback.onRelease();
    }




    public void prepareFromBytes(final byte[] bytes){

        if (bytes == null){
            return;
        }

        // Null or empty key sets are ignored and leave the current source in place.
        if (bytes.length == 0){
            return;
        }

        mediaSource = createMediaSource(bytes);
        // Without a player, the source is only stored. startPending is still set, so the first
        // READY after the player is created reports onPrepared.
        if (player != null) {
            player.R(mediaSource, true);
        }
        startPending = true;

    }

    /**
     * Ignored while no player exists. The surface is not kept for a later player.
     */
    public void setVideoSurface(Surface videoSurface) {
        if (player == null){
            return;
        }

        player.V(videoSurface);
    }


    public void pausePlayback() {
        if (player == null)
            return;
        player.f(false);
    }

    public void play() {
        if (player == null)
            return;
        player.f(true);
    }



}
