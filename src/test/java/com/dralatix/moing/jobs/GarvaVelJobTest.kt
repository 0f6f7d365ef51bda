/*
 * Drives the staring contest both through the whole app and through its view model alone, with
 * faces read from the camera frames themselves. Frames builds NV21 frames whose first two bytes
 * carry an eye mark each; Camera pushes them into the screen's camera view, and FaceInFrame,
 * installed before each test and removed after it, turns those two bytes into one face whose
 * eye-open probabilities are the marks over 100. The first two tests run the app through
 * AppDriver, while the rest build a GarvaVelViewModel with game() and drive its status, timer and
 * clip loading by hand. The status values asserted run from 0 with no face seen, 1 once a face is
 * seen, 2 at start, 3 to 5 while running, 6 for the win and 7 for the loss.
 */
package com.dralatix.moing.jobs

import android.Manifest
import android.graphics.ImageFormat
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Looper
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.crypto.keystore.CryptoUtil
import app.game.model.GarvaVelEntity
import app.garvavel.FaceDetectListener
import app.garvavel.GarvaVelViewModel
import app.garvavel.VideoByteArrayLoader
import app.sound.SoundPlayer
import app.vision.face.FaceFrameAnalyzer
import app.vision.face.NoOpFaceListener
import ar.repository.ContestRepository
import com.dralatix.moing.AppDriver
import com.dralatix.moing.R
import com.dralatix.moing.onIo
import com.dralatix.moing.runMainLooper
import com.dralatix.moing.ui.ar.ArFragment
import com.dralatix.moing.ui.garvavel.GarvaVelFragment
import com.google.ar.core.FrameSource
import com.google.ar.core.Pose
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionPoint
import com.google.firebase.ml.vision.face.FirebaseVisionFace
import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.engine.offset.Angles
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.size.Size
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The staring contest (job 14). Frames come from a stand-in for the device's camera and carry what is
 * before the lens; the face detector stand-in reads it back (FaceInFrame).
 */
@RunWith(RobolectricTestRunner::class)
class GarvaVelJobTest {
    /**
     * The Robolectric application, used for the camera permission, the pack files directory and
     * the shared preferences that game() hands to CryptoUtil.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Installed before every test so that each detection, in the app or in a bare analyzer, reads
     * its face from the frame bytes.
     */
    @Before
    fun faces() = FirebaseVisionFaceDetector.setFaceSource(FaceInFrame)

    /**
     * Both resets matter for the next test: without them it would start with this test's face
     * source and with cards still in view of the AR screen.
     */
    @After
    fun noFaces() {
        FirebaseVisionFaceDetector.setFaceSource(null)
        FrameSource.clear()
    }

    @Test
    fun staringContestFromTheArScreenWinsWithOpenEyesAndLosesWhenTheEyesClose() {
        val app = AppDriver()
        try {
            shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
            app.startToHomeMenu()
            app.downloadPack(1)

            // On the AR screen, card 102 laid 2 cm below card 101: the app saves staring contest 31 and opens it.
            val ar = app.openAr()
            FrameSource.show("d101", Pose.IDENTITY, 0.1f, 0.1f)
            runMainLooper(10) { "d101" in ar.viewModel.videoNodes }
            FrameSource.show("d102", Pose.makeTranslation(0f, 0f, 0.12f), 0.1f, 0.1f)
            // The cards are taken away as soon as the app posts the contest: each later frame that showed them would
            // post it again, and the AR screen would open it once more on the way back.
            val end = System.nanoTime() + Duration.ofSeconds(10).toNanos()
            // One main-looper task at a time rather than runMainLooper, so the loop stops right
            // after the contest is posted to combLiveData and the cards can be cleared before
            // another frame posts it again; it gives up after 10 s of wall time, and the 1 ms
            // sleep lets the AR threads run.
            while (ar.viewModel.combLiveData.value == null && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).runOneTask()
                Thread.sleep(1)
            }
            FrameSource.clear()
            // The contest screen is ready only once its view model has loaded entity 31.
            runMainLooper(10) { (app.screen() as? GarvaVelFragment)?.viewModel?.entityLiveData?.value != null }
            assertEquals("[101,102]", app.query("SELECT arPhotoIds FROM StaringContests WHERE id = 31"))
            val contest = app.screen() as GarvaVelFragment
            val game = contest.viewModel
            val screen = contest.binding
            assertEquals(31, game.entityLiveData.value!!.id)
            // From here frames go straight into this screen's camera view, with no camera engine
            // behind it.
            val camera = Camera(screen.garvaVelCameraView)

            // Ready: the start button waits for a face.
            camera.show(NOBODY)
            runMainLooper(1)
            assertEquals(0, game.statusLiveData.value)
            assertFalse(screen.startButton.isEnabled)
            camera.show(EYES_OPEN)
            runMainLooper(2) { game.statusLiveData.value == 1 }
            assertEquals(1, game.statusLiveData.value)
            assertTrue(screen.startButton.isEnabled)

            // Start: the start clip, then the loop (5 s) or staring clips, and the win when the time is reached.
            val statuses = ArrayList<Int>()
            // observeForever records every value, even ones that pass within a single looper run,
            // and clearing the list makes only the statuses after the tap count.
            game.statusLiveData.observeForever { statuses.add(it) }
            statuses.clear()
            app.tap(screen.startButton)
            assertEquals(2, statuses.first())
            assertTrue(game.randomSec in 5..30)
            camera.keepShowing(EYES_OPEN) { game.statusLiveData.value == 6 }
            // The path depends on the drawn time: with randomSec 5 the start clip is followed by 3
            // and then the win 6, while any longer time passes through 4 and 5 before 6.
            assertEquals(if (game.randomSec == 5) listOf(2, 3, 6) else listOf(2, 4, 5, 6), statuses)
            // The time text opens with the target seconds as two digits and a dot, so a randomSec
            // of 7 gives a text starting "07.".
            assertTrue(game.timeText.get(), game.timeText.get()!!.startsWith("%02d.".format(game.randomSec)))
            assertTrue(game.isRunning.get())
            assertTrue(screen.garvaVelRetryButton.isShown && screen.garvaVelResultImageView.isShown)

            // Reset: a new start, its time counted from zero; eyes closing while the contest runs lose it.
            statuses.clear()
            app.tap(screen.garvaVelRetryButton)
            assertEquals(2, statuses.first())
            camera.keepShowing(EYES_OPEN) { game.statusLiveData.value in 3..5 }
            camera.show(EYES_CLOSED)
            runMainLooper(2) { game.statusLiveData.value == 7 }
            assertEquals(7, game.statusLiveData.value)
            assertFalse(game.isRunning.get())
            assertTrue(game.randomSecText.get()!!.endsWith("onRightEyeClose"))
            // The seconds before the dot stay under 5, showing that the retry counted its time
            // from zero and not on top of the won run.
            assertTrue(game.timeText.get(), game.timeText.get()!!.substringBefore('.').toInt() < 5)
            assertTrue(screen.garvaVelRetryButton.isShown)

            // Back to the AR screen.
            app.tap(screen.backButton)
            runMainLooper(3) { app.screen() is ArFragment }
            assertTrue(app.screen() is ArFragment)
        } finally {
            app.stop()
        }
    }

    @Test
    fun aContestScreenMadeAgainByARotationHandlesEachStatusOnce() {
        val app = AppDriver()
        try {
            shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
            app.startToHomeMenu()
            // The row goes straight into moing.db on the IO thread: id 31, 1 in the second column,
            // cards [101,102], empty clip names and 0 in the last column.
            onIo {
                SQLiteDatabase.openDatabase(app.activity.getDatabasePath("moing.db").path, null, 0).use {
                    it.execSQL("INSERT INTO StaringContests VALUES (?, ?, ?, '', '', '', '', '', '', '', 0)", arrayOf(31, 1, "[101,102]"))
                }
            }
            // Opens the contest screen directly with isTransition false, so no AR cards are needed
            // here.
            app.screen().findNavController().navigate(R.id.garvaVelFragment, Bundle().apply {
                putBoolean("isTransition", false)
                putInt("garvaVelId", 31)
            })
            runMainLooper(5) { (app.screen() as? GarvaVelFragment)?.viewModel?.entityLiveData?.value != null }
            val game = (app.screen() as GarvaVelFragment).viewModel

            app.activity.recreate()
            runMainLooper(3)
            // LiveData's private mObservers is read by reflection, and a size of 1 shows that the
            // recreated screen replaced the old screen's observer instead of adding a second one.
            val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(game.statusLiveData)
            assertEquals(1, (observers as SafeIterableMap<*, *>).size())
        } finally {
            app.stop()
        }
    }

    @Test
    fun statusRules() {
        val game = game()
        val frames = Frames()
        // Runs the view model's own detector on one frame, returns the frame to its manager and
        // idles the main looper so the status change it posts has landed before the next assert.
        fun see(left: Byte, right: Byte = left) {
            val frame = frames.frame(left, right)
            game.faceDetector.detect(frame, FaceDetectListener(game))
            frame.release()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Ready: only a face moves on, closed eyes or a lost face count for nothing before the contest runs.
        see(NOBODY)
        assertEquals(0, game.statusLiveData.value)
        see(EYES_CLOSED)
        assertEquals(1, game.statusLiveData.value)
        assertTrue(game.isFaceFound.get())
        see(NOBODY)
        assertEquals(1, game.statusLiveData.value)
        assertFalse(game.isFaceFound.get())
        // With a face seen, refreshState moves status 1 to 2 and sets the text that names the
        // drawn seconds.
        game.refreshState()
        assertEquals(2, game.statusLiveData.value)
        assertEquals("random sec : ${game.randomSec}s", game.randomSecText.get())
        see(EYES_CLOSED)
        see(NOBODY)
        assertEquals(2, game.statusLiveData.value)

        // Running (3 to 5): eyes just above the 0.2 limit hold, one eye closed or the face lost is the loss.
        for ((status, lose) in listOf(3 to { see(NOBODY) }, 4 to { see(EYES_OPEN, EYES_CLOSED) }, 5 to { see(EYES_CLOSED, EYES_OPEN) })) {
            game.statusLiveData.value = status
            game.job = Job()
            see(HALF_OPEN)
            assertEquals(status, game.statusLiveData.value)
            lose()
            assertEquals(7, game.statusLiveData.value)
            assertTrue(game.job.isCancelled)
            see(NOBODY)
            assertEquals(7, game.statusLiveData.value)
        }
        // The last round closed only the left eye, since the left mark was 5, so that is the
        // reason left in the text.
        assertTrue(game.randomSecText.get()!!.endsWith("onLeftEyeClose"))

        // After the win nothing more is lost.
        game.statusLiveData.value = 6
        // The win at status 6 is final: a late loss leaves it unchanged.
        game.onPlayerLose("late")
        assertEquals(6, game.statusLiveData.value)
    }

    @Test
    fun timerWinsWhenTheRandomSecondsAreReachedAndStopsWithTheLoss() {
        val game = game()
        // The device's clock moves on by ms; the timer, on its own thread, gets its turn until done.
        fun runFor(ms: Long, done: () -> Boolean) {
            // The device clock jumps by ms at once, then up to 250 rounds of a 20 ms sleep and an
            // idle, about 5 s of wall time at most, give the timer thread time to catch up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
            repeat(250) {
                if (done()) return
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        fun start() {
            game.statusLiveData.value = 4
            game.startedAt = SystemClock.uptimeMillis()
            // The timer runs inside the view model's scope, and keeping its Job in game.job is
            // what lets the win and the loss cancel it.
            game.job = game.viewModelScope.launch { game.startTimer() }
        }
        // With 5 s to reach, the win falls at 5000 ms on the device clock.
        game.randomSec = 5

        start()
        // The time shows two-digit seconds, a dot and the milliseconds past the second with at
        // least two digits, so 4990 ms reads "04.990" with the status still 4, and 10 ms more
        // reaches 5 s for the win.
        runFor(4_990) { game.timeText.get() == "04.990" }
        assertEquals(4, game.statusLiveData.value)
        runFor(10) { game.statusLiveData.value == 6 }
        assertEquals(6, game.statusLiveData.value)
        assertTrue(game.isRunning.get())
        assertTrue(game.job.isCancelled)

        // Reset by hand, because start() does not clear the time a previous run left.
        game.elapsedTime = 0L
        start()
        runFor(3_000) { game.timeText.get() == "03.00" }
        game.onPlayerLose("onDoubleEyeClose")
        // Another 3 s of clock after the loss leaves the text at "03.00", showing the timer
        // stopped with the loss.
        runFor(3_000) { false }
        assertEquals(7, game.statusLiveData.value)
        assertEquals("03.00", game.timeText.get())

        // Started again after the loss, the time goes on from there, each earlier run counted once.
        start()
        // No reset this time: 3000 ms plus 1000 ms reads "04.00", and after a loss and a restart
        // 10 ms more gives 4010 ms, shown as "04.10"; a run counted twice would show more.
        runFor(1_000) { game.timeText.get() == "04.00" }
        game.onPlayerLose("onDoubleEyeClose")
        start()
        runFor(10) { game.timeText.get()!!.endsWith(".10") }
        assertEquals("04.10", game.timeText.get())
    }

    @Test
    fun bothEyesClosedIsReportedOnTheSixthClosedFrameInARow() {
        val analyzer = FaceFrameAnalyzer()
        val frames = Frames()
        var reported = 0
        val listener = object : NoOpFaceListener() {
            override fun onBothEyesClosed() { reported++ }
        }
        fun see(scene: Byte) {
            val frame = frames.frame(scene, scene)
            analyzer.detect(frame, listener)
            frame.release()
            shadowOf(Looper.getMainLooper()).idle()
        }
        see(EYES_OPEN)
        // Closed frames that alternate with open ones never build up, however many there are.
        repeat(5) { see(EYES_CLOSED); see(EYES_OPEN) }
        see(EYES_CLOSED)
        assertEquals(0, reported)
        // These five join the closed frame before them for six in a row, which gives exactly one
        // report.
        repeat(5) { see(EYES_CLOSED) }
        assertEquals(1, reported)
    }

    @Test
    fun eachStatusPlaysItsClipFromThePackFiles() {
        val contest = GarvaVelEntity(31, 1, listOf(101, 102), "g31.png", "g31start.mp4", "g31staring.mp4", "g31loop1.mp4",
            "g31loop2.mp4", "g31win.mp4", "g31lose.mp4", 0L)
        val pack = File(context.filesDir, "collection/1").apply { mkdirs() }
        val clips = listOf("start", "loop1", "staring", "loop2", "win", "lose")
        // Each file holds its own clip name as text, so the loaded bytes show which file a status
        // picked.
        for (clip in clips) File(pack, "g31$clip.mp4").writeText(clip)
        val game = game()
        // Zipped in order: status 2 start, 3 loop1, 4 staring, 5 loop2, 6 win and 7 lose.
        for ((status, clip) in (2..7).zip(clips)) {
            assertArrayEquals("status $status", clip.toByteArray(), VideoByteArrayLoader(game, contest, context, status).invoke())
        }
        // Status 1, a face found before the start, has no clip.
        assertNull(VideoByteArrayLoader(game, contest, context, 1).invoke())
    }

    /**
     * A view model outside the app: a fresh analyzer, a repository that keeps nothing and crypto
     * over a "contest" preferences file.
     */
    private fun game() = GarvaVelViewModel(FaceFrameAnalyzer(), NoContests, SoundPlayer(context),
        CryptoUtil(context, context.getSharedPreferences("contest", 0)))

    private object NoContests : ContestRepository {
        override fun saveContest(garvaVelEntity: GarvaVelEntity) {}
        override fun findContestById(id: Int): GarvaVelEntity? = null
        override fun getContests(): List<GarvaVelEntity> = emptyList()
    }

    /** NV21 frames as a front camera gives them, each carrying a scene: its first byte the left eye's mark, its second the right's. */
    private class Frames {
        /**
         * A pool of 4 buffers for 16 by 12 NV21 frames, with the sensor of a front camera turned
         * by 270 degrees.
         */
        private val manager = ByteBufferFrameManager(4, null).apply {
            setUp(ImageFormat.NV21, Size(16, 12), Angles().apply { setSensorOffset(Facing.FRONT, 270) })
        }

        /**
         * An NV21 frame takes 16 * 12 * 3 / 2 = 288 bytes, 192 for brightness and 96 for colour;
         * only bytes 0 and 1 are set, to the two marks.
         */
        fun frame(left: Byte, right: Byte): Frame =
            manager.getFrame(ByteArray(16 * 12 * 3 / 2).also { it[0] = left; it[1] = right }, SystemClock.elapsedRealtime())!!
    }

    /** The device's camera: hands each frame to the camera view as its engine does with a preview frame. */
    private class Camera(view: CameraView) {
        private val frames = Frames()
        /**
         * CameraView's private callbacks and their dispatchFrame are reached by reflection, so
         * that each frame enters the view the way a preview frame would.
         */
        private val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(view)
        private val dispatch = callbacks.javaClass.getDeclaredMethod("dispatchFrame", Frame::class.java).apply { isAccessible = true }

        fun show(scene: Byte) {
            dispatch.invoke(callbacks, frames.frame(scene, scene))
            // The pause gives the detector's thread time to handle the frame before the caller
            // goes on.
            Thread.sleep(20)
        }

        /** A frame of scene every 250 ms of the device's clock, until done (at most 60 s). */
        fun keepShowing(scene: Byte, done: () -> Boolean) {
            // 240 rounds of 250 ms make 60 s of device clock, and check throws "not reached" if
            // done is still false after them.
            repeat(240) {
                if (done()) return
                show(scene)
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            }
            check(done()) { "not reached" }
        }
    }

    /** The face detector stand-in's source: a mark of 0 is nobody, any other a face whose eyes are open by the marks in percent. */
    private object FaceInFrame : FirebaseVisionFaceDetector.FaceSource {
        override fun findFaces(image: FirebaseVisionImage): List<FirebaseVisionFace> {
            // Only the first two bytes are read: the left and the right eye mark.
            val (left, right) = image.bytes
            if (left == NOBODY) return emptyList()
            // Each contour's points lie on one row at x = 100, 101 and so on, one per point asked
            // for.
            fun contour(type: Int, count: Int) = FirebaseVisionFaceContour(type, List(count) { FirebaseVisionPoint(100f + it, 100f) })
            val contours = listOf(
                contour(FirebaseVisionFaceContour.FACE, 36), contour(FirebaseVisionFaceContour.UPPER_LIP_TOP, 11),
                contour(FirebaseVisionFaceContour.UPPER_LIP_BOTTOM, 9), contour(FirebaseVisionFaceContour.LOWER_LIP_TOP, 9),
                contour(FirebaseVisionFaceContour.NOSE_BRIDGE, 2),
            )
            // The marks become probabilities over 100: 90 gives 0.9, 21 gives 0.21 and 5 gives
            // 0.05.
            return listOf(FirebaseVisionFace(contours, 0.1f, left / 100f, right / 100f))
        }
    }

    /**
     * Eye marks in percent open, with 0 meaning no face at all.
     */
    companion object {
        const val NOBODY: Byte = 0
        const val EYES_OPEN: Byte = 90
        const val HALF_OPEN: Byte = 21
        const val EYES_CLOSED: Byte = 5
    }
}
