package com.dralatix.moing.jobs

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.dralatix.moing.AppDriver
import com.dralatix.moing.R
import com.dralatix.moing.runMainLooper
import com.dralatix.moing.ui.ar.ArFragment
import com.dralatix.moing.ui.ar.MoingArFragment
import com.dralatix.moing.ui.call.VideoCallFragment
import com.dralatix.moing.ui.collection.CollectionFragment
import com.dralatix.moing.util.gesture.GestureLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.google.ar.core.FrameSource
import com.otaliastudios.cameraview.CameraView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class VideoCallJobTest {
    private val app = AppDriver()

    /** The device's media players (the ringtone plays through one). */
    private val players = ArrayList<MediaPlayer>()

    @Before
    fun listen() = ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }

    @After
    fun stop() {
        FrameSource.clear()
        app.stop()
    }

    /** From the start: a collected video-call card on the specials page rings, is answered, plays its video and hangs up. */
    @Test
    fun answersAVideoCallCardFromTheSpecialsList() {
        // The user has allowed the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        app.startToHomeMenu()
        ringerVolume()
        app.downloadPack(1)
        app.collect(103)
        openSpecials()

        app.tap(app.view(R.id.collectionGarvaVelItemThumbnailView))
        val call = incomingCall()
        val text = Html.fromHtml(app.query("SELECT combinations FROM ArPhotos WHERE arPhotoId = 103"), Html.FROM_HTML_MODE_LEGACY)
        assertEquals(text.toString(), (app.view(R.id.videoCallIncomingContentView) as TextView).text.toString())
        runMainLooper(5) { loaded(R.id.videoCallIncomingThumbnailView) && loaded(R.id.videoCallIncomingProfileView) }
        assertTrue(loaded(R.id.videoCallIncomingThumbnailView) && loaded(R.id.videoCallIncomingProfileView))
        assertTrue(ringing())

        app.view(R.id.videoCallIncomingAnswerButton).performClick()
        assertTrue(sounded(call, R.raw.call_answer))
        assertFalse(ringing())
        assertTrue(app.view(R.id.videoCallDialingView).isShown && !app.view(R.id.videoCallIncomingView).isShown)
        val states = ArrayList<Int>()
        (app.view(R.id.videoCallDialingVideoView) as PlayerView).player!!.addListener(object : Player.EventListener {
            override fun onPlaybackStateChanged(state: Int) { states.add(state) }
        })
        val camera = app.view(R.id.videoCallDialingCameraView) as CameraView
        runMainLooper(2) { camera.isOpened }
        assertTrue(camera.isShown && camera.isOpened)

        runMainLooper(15) { app.screen() !is VideoCallFragment }
        runMainLooper(2)
        assertEquals(listOf(Player.STATE_READY, Player.STATE_ENDED), states.filter { it == Player.STATE_READY || it == Player.STATE_ENDED }.distinct())
        assertTrue(sounded(call, R.raw.hangup))
        assertTrue(app.screen() is CollectionFragment)
    }

    @Test
    fun ringsByRingerModeAndHangsUp() {
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)!!
        app.startToHomeMenu()
        ringerVolume()
        app.downloadPack(1)
        app.collect(103)
        openSpecials()
        val vibrator = app.activity.getSystemService(Vibrator::class.java)!!

        // Camera permission denied: the call is left.
        app.tap(app.view(R.id.collectionGarvaVelItemThumbnailView))
        runMainLooper(1)
        val request = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        runMainLooper(3) { app.screen() is CollectionFragment }
        assertTrue(app.screen() is CollectionFragment)
        assertFalse(ringing())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        // Silent: no ring, no vibration; each ringer-mode change re-routes the feedback while it rings.
        audio.ringerMode = AudioManager.RINGER_MODE_SILENT
        var call = callFromSpecials()
        assertFalse(ringing() || shadowOf(vibrator).isVibrating)
        ringerMode(audio, AudioManager.RINGER_MODE_VIBRATE)
        assertTrue(shadowOf(vibrator).isVibrating && !ringing())
        ringerMode(audio, AudioManager.RINGER_MODE_NORMAL)
        assertTrue(ringing() && !shadowOf(vibrator).isVibrating)

        // The incoming screen's hang-up button: hang-up sound, ringing stops, back to the list.
        app.view(R.id.videoCallIncomingHangUpButton).performClick()
        assertTrue(sounded(call, R.raw.hangup))
        runMainLooper(3) { app.screen() is CollectionFragment }
        assertTrue(app.screen() is CollectionFragment && !ringing())

        // Back while ringing.
        call = callFromSpecials()
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(sounded(call, R.raw.hangup))
        runMainLooper(3) { app.screen() is CollectionFragment }
        assertTrue(app.screen() is CollectionFragment && !ringing())

        // The call screen's hang-up button before the video ends: back one screen only.
        call = callFromSpecials()
        app.view(R.id.videoCallIncomingAnswerButton).performClick()
        Thread.sleep(600)
        app.view(R.id.videoCallDialingHangUpButton).performClick()
        assertTrue(sounded(call, R.raw.hangup))
        runMainLooper(4)
        assertTrue(app.screen() is CollectionFragment)
    }

    @Test
    fun zoomsByPinchAndDoubleTap() {
        val context = RuntimeEnvironment.getApplication()
        val layout = GestureLayout(context).apply { addView(View(context)) }
        val preview = layout.getChildAt(0)

        for (step in listOf(1.5f, 2f, 1f, 1.5f)) {
            doubleTap(layout)
            assertEquals(step, preview.scaleX, 0.001f)
            assertEquals(step, preview.scaleY, 0.001f)
        }
        pinch(layout, 600f, 2400f)
        assertEquals(2f, preview.scaleX, 0.001f)
        pinch(layout, 2400f, 400f)
        assertEquals(1f, preview.scaleX, 0.001f)
    }

    @Test
    fun opensFromTheArScreenAndItsOverlay() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        app.startToHomeMenu()
        app.downloadPack(1)
        // A device with OpenGL ES 3.0, which the AR screen asks for; its scene draws frame after frame, which a
        // paused choreographer runs only as the clock moves.
        ShadowChoreographer.setPaused(true)
        app.openAr(0x30000)

        // The camera sees the video-call card: the call rings in without the shared-axis transition.
        FrameSource.show("d103")
        incomingCall()
        FrameSource.clear()
        assertEquals(false, app.screen().arguments!!.getBoolean("isTransition"))
        assertEquals(103, app.screen().arguments!!.getInt("arPhotoId"))
        app.view(R.id.videoCallIncomingHangUpButton).performClick()
        settleAr()

        // The AR overlay's preview button calls card 479, which this catalogue lacks: the call screen stays idle.
        // (No action of the navigation graph leads to the overlay screen, so the test goes there itself.)
        app.screen().findNavController().navigate(R.id.moingArFragment)
        runMainLooper(3)
        Thread.sleep(600)
        (app.screen() as MoingArFragment).binding.closeButton.performClick()
        runMainLooper(3) { app.screen() is VideoCallFragment }
        runMainLooper(2)
        assertEquals(479, app.screen().arguments!!.getInt("arPhotoId"))
        assertTrue(app.view(R.id.videoCallIdleView).isShown)
        assertFalse(app.view(R.id.videoCallIncomingView).isShown || app.view(R.id.videoCallDialingView).isShown)
        assertFalse(ringing())
        // No call to answer: the camera stays closed.
        runMainLooper(2)
        assertFalse((app.view(R.id.videoCallDialingCameraView) as CameraView).isOpened)
    }

    /** Home -> collection -> the specials tab (third page). */
    private fun openSpecials() {
        app.click(app.view(R.id.homeCollectionButton))
        runMainLooper(10) { app.activity.findViewById<View>(R.id.tabLayout)?.isShown == true }
        app.tap((app.view(R.id.tabLayout) as TabLayout).getTabAt(2)!!.view)
        runMainLooper(10) { app.activity.findViewById<View>(R.id.collectionGarvaVelItemThumbnailView)?.isShown == true }
    }

    /** Back on the collection screen: the specials tab, the card, the incoming call. */
    private fun callFromSpecials(): VideoCallFragment {
        app.tap((app.view(R.id.tabLayout) as TabLayout).getTabAt(2)!!.view)
        runMainLooper(10) { app.activity.findViewById<View>(R.id.collectionGarvaVelItemThumbnailView)?.isShown == true }
        Thread.sleep(600)
        app.tap(app.view(R.id.collectionGarvaVelItemThumbnailView))
        return incomingCall()
    }

    /** Waits for the call screen showing the incoming call. */
    private fun incomingCall(): VideoCallFragment {
        runMainLooper(10) { app.screen() is VideoCallFragment && app.view(R.id.videoCallIncomingView).isShown }
        assertTrue(app.view(R.id.videoCallIncomingView).isShown)
        return app.screen() as VideoCallFragment
    }

    /** Robolectric's device has every volume at 0; a phone's ringer is audible. */
    private fun ringerVolume() = app.activity.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_RING, 5, 0)

    /** On the AR screen once its record button has shown (leaving it earlier ends that fade on a view that is gone). */
    private fun settleAr() {
        runMainLooper(3) { app.screen() is ArFragment }
        val ar = app.screen() as ArFragment
        runMainLooper(10) { ar.binding.overlayImage.animation?.hasEnded() != false }
    }

    /** Whether the image view shows a decoded picture (faded in over the placeholder). */
    private fun loaded(id: Int) =
        ((app.view(id) as ImageView).drawable as? TransitionDrawable)?.let { it.getDrawable(it.numberOfLayers - 1) is BitmapDrawable } == true

    private fun ringing() = players.any { shadowOf(it).state == ShadowMediaPlayer.State.STARTED }

    /** The system's ringer mode changes and it says so. */
    private fun ringerMode(audio: AudioManager, mode: Int) {
        audio.ringerMode = mode
        app.activity.sendBroadcast(Intent(AudioManager.RINGER_MODE_CHANGED_ACTION))
        runMainLooper(1)
    }

    /** Whether the call's sound player played res, once the device has loaded the sample. */
    private fun sounded(call: VideoCallFragment, res: Int): Boolean {
        val pool = shadowOf(call.soundManager.soundPool)
        pool.notifyResourceLoaded(res, true)
        return pool.wasResourcePlayed(res)
    }

    private fun doubleTap(layout: GestureLayout) {
        val start = SystemClock.uptimeMillis()
        for ((at, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)) {
            val down = if (at < 100) start else start + 150
            layout.dispatchTouchEvent(MotionEvent.obtain(down, start + at, action, 100f, 100f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Two fingers moving apart (or together) from span from to span to, in ten moves. */
    private fun pinch(layout: GestureLayout, from: Float, to: Float) {
        val start = SystemClock.uptimeMillis()
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun event(time: Long, action: Int, span: Float, count: Int = 2): MotionEvent {
            val coords = Array(count) { i -> MotionEvent.PointerCoords().apply { x = 1500f + (if (i == 0) -span else span) / 2; y = 500f; pressure = 1f; size = 1f } }
            return MotionEvent.obtain(start, start + time, action, count, properties.copyOf(count).requireNoNulls(), coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        layout.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, from, 1))
        layout.dispatchTouchEvent(event(10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from))
        for (i in 1..10) layout.dispatchTouchEvent(event(10L + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10))
        layout.dispatchTouchEvent(event(300, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to))
        layout.dispatchTouchEvent(event(310, MotionEvent.ACTION_UP, to, 1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
