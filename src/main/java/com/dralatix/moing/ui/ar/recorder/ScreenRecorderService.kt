/*
 * Runs a foreground service that records the screen into an H.264 MP4 file, with optional
 * microphone audio, through a MediaProjection. onStartCommand posts the ongoing notification
 * first. It then starts a recording for a START intent when no recorder exists, or tears
 * everything down and stops the service for any other intent. startRecording prepares the
 * MediaRecorder before it creates the virtual display, so the display draws into the recorder's
 * surface, and only then starts recording. The three nullable fields hold one session's state, and
 * stopRecording releases and clears them, whether it is called from a stop intent, onDestroy or
 * the projection's onStop callback.
 */
package com.dralatix.moing.ui.ar.recorder

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Environment
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.ar.recorder.ScreenRecorderState
import com.dralatix.moing.R
import com.orhanobut.logger.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Foreground service recording the screen through MediaProjection into an MP4 file. The START
 * intent carries the projection grant (extra_resultCode, extra_data) and extra_useAudio; any other
 * intent stops the recording and the service. ScreenRecorderState follows the recording, so its
 * listeners hear of every change.
 */
class ScreenRecorderService : Service() {

    companion object {
        private const val ACTION_START = "com.dralatix.moing.START"
        private const val ACTION_STOP = "com.dralatix.moing.STOP"
        private const val NOTIFICATION_ID = 1001

        /**
         * Any action other than ACTION_START ends the recording and the service, so this intent
         * stops them.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, ScreenRecorderService::class.java).setAction(ACTION_STOP)
    }

    private var mediaProjection: MediaProjection? = null
    private var mediaRecorder: MediaRecorder? = null
    private var virtualDisplay: VirtualDisplay? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start through startForegroundService must reach startForeground, the stop one too.
        startForeground(
            NOTIFICATION_ID,
            NotificationCompat.Builder(this, "MOING_REC")
                .setSmallIcon(android.R.drawable.presence_video_online)
                .setContentTitle(getString(R.string.screen_recorder_notification_channel_title))
                .setOngoing(true)
                .build()
        )
        // A second START while a recorder exists matches neither branch: the notification is
        // posted again and the running recording goes on. A null intent counts as a stop.
        if (intent?.action == ACTION_START && mediaRecorder == null) {
            // extra_data must be present, because the !! throws when getParcelableExtra returns
            // null.
            startRecording(
                intent.getIntExtra("extra_resultCode", Activity.RESULT_CANCELED),
                intent.getParcelableExtra("extra_data")!!,
                intent.getBooleanExtra("extra_useAudio", false)
            )
        } else if (intent?.action != ACTION_START) {
            stopRecording()
            stopForeground(true)
            stopSelf()
        }
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return START_NOT_STICKY
    }

    private fun startRecording(resultCode: Int, data: Intent, useAudio: Boolean) {
        val metrics = resources.displayMetrics
        // Encoders want even sizes.
        val width = metrics.widthPixels / 2 * 2
        // Integer division drops an odd pixel: a height of 2341 becomes 1170 * 2 = 2340, and an
        // even 1080 stays 1080.
        val height = metrics.heightPixels / 2 * 2
        // On Q and later the file goes to the app's own Movies folder. On earlier versions it goes
        // to a Moing folder in the public Movies directory. getExternalFilesDir can return null,
        // hence dir?.
        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        } else {
            @Suppress("DEPRECATION")
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Moing")
        }
        dir?.mkdirs()
        // The name carries the local time to the second, so two recordings started in the same
        // second get the same file name.
        val file = File(dir, "Moing_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())}.mp4")

        @Suppress("DEPRECATION")
        val recorder = MediaRecorder().apply {
            if (useAudio) setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(file.absolutePath)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            if (useAudio) setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setVideoSize(width, height)
            setVideoFrameRate(30)
            setVideoEncodingBitRate(8_000_000)
            prepare()
        }
        // Kept in the field so that stopRecording, whether reached from the callback, a stop
        // intent or onDestroy, can stop and release it.
        mediaRecorder = recorder

        // projection can be null, and the ?. calls below then skip both the callback and the
        // virtual display.
        val projection = (getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
            .getMediaProjection(resultCode, data)
        mediaProjection = projection
        // The user can end the projection from the system UI; the recording ends with it.
        projection?.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                // A late call for a projection this service already stopped is ignored.
                if (mediaProjection === projection) {
                    stopRecording()
                    stopForeground(true)
                    stopSelf()
                }
            }
        }, null)
        // AUTO_MIRROR copies the default display into the recorder's surface at the even-rounded
        // size and at the screen's density.
        virtualDisplay = projection?.createVirtualDisplay(
            "MoingScreenRecorder", width, height, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.surface, null, null
        )
        // Recording starts only after the display feeds the surface.
        recorder.start()
        Logger.d("ScreenRecorderService start : ${file.absolutePath}")
        ScreenRecorderState.setRecording(true)
    }

    /**
     * Releases the recorder, then the display, then the projection, setting each field to null. A
     * second call therefore finds nothing to release and only reports not recording again.
     */
    private fun stopRecording() {
        mediaRecorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                // stop() throws when nothing was recorded yet.
                Logger.e("ScreenRecorderService stop : $e")
            }
            // release runs whether stop succeeded or threw.
            it.release()
        }
        mediaRecorder = null
        virtualDisplay?.release()
        virtualDisplay = null
        mediaProjection?.stop()
        mediaProjection = null
        ScreenRecorderState.setRecording(false)
    }

    /**
     * Covers the system destroying the service without a stop intent.
     */
    override fun onDestroy() {
        stopRecording()
        super.onDestroy()
    }
}
