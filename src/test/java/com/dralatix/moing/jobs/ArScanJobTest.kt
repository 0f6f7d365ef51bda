package com.dralatix.moing.jobs

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Looper
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.navigation.fragment.findNavController
import app.ar.combination.video.ArVideoCombNode
import app.ar.image.CombinationVideoNode
import app.ar.image.SceneViewPhotoVideoNode
import app.ar.recognition.ArViewModel
import app.ar.recognition.DistanceCheckCoroutine
import app.ar.recognition.getFinalComb
import app.collection.model.Combination
import app.collection.model.GarvaVel
import app.collection.model.RenewalVideo
import app.crypto.keystore.CryptoUtil
import app.game.model.ArPhoto
import app.sound.SoundPlayer
import ar.repository.ArPhotoRepository
import ar.repository.ContestRepository
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dralatix.moing.AppDriver
import com.dralatix.moing.R
import com.dralatix.moing.runMainLooper
import com.dralatix.moing.ui.ar.ArFragment
import com.dralatix.moing.ui.ar.MoingArFragment
import com.dralatix.moing.ui.ar.recorder.ScreenRecorderService
import com.dralatix.moing.ui.call.VideoCallFragment
import com.dralatix.moing.ui.garvavel.GarvaVelFragment
import com.dralatix.moing.ui.home.HomeFragment
import com.google.ar.core.AugmentedImage
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Config
import com.google.ar.core.FrameSource
import com.google.ar.core.Pose
import com.google.ar.core.Session
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.rendering.ModelRenderable
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ArScanJobTest {
    private val app = AppDriver()

    @After
    fun stop() {
        FrameSource.clear()
        app.stop()
    }

    @Test
    fun cardsInViewAreCollectedPlayTheirVideosCombineAndTheScreenIsRecorded() {
        app.startToHomeMenu()
        app.downloadPack(1)
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val ar = app.openAr()
        val clip = File("stubs/backend/media/clip.mp4").readBytes()

        // Card 101 in view: collected, its decrypted video playing on a flat plane over it.
        FrameSource.show("d101", Pose.IDENTITY, 0.1f, 0.1f)
        val card = ar.awaitNode("d101") as SceneViewPhotoVideoNode
        assertEquals("1", app.query("SELECT isAdded FROM ArPhotos WHERE arPhotoId = 101"))
        assertEquals("0", app.query("SELECT isAdded FROM ArPhotos WHERE arPhotoId = 102"))
        assertArrayEquals(clip, card.videoFileByteArray)
        assertEquals(R.raw.basic_plane, (card.renderable as ModelRenderable).sourceResourceId)
        assertTrue(card.videoPlayer!!.player!!.playWhenReady)

        // Card 102 laid 5 cm to its right: the combination's sound and video play over both cards.
        FrameSource.show("d102", Pose.makeTranslation(0.15f, 0f, 0f), 0.1f, 0.1f)
        val combination = ar.awaitNode("d101_comb") as CombinationVideoNode
        assertEquals("m101.mp4", combination.combination.video)
        assertArrayEquals(clip, combination.videoFileByteArray)
        assertFalse(card.videoPlayer!!.player!!.playWhenReady)
        val sounds = shadowOf(ar.viewModel.soundManager.soundPool)
        sounds.notifyResourceLoaded(R.raw.combination, true)
        assertTrue(sounds.wasResourcePlayed(R.raw.combination))

        // 102 out of view: its node and the combination go, 101's own video plays again.
        FrameSource.hide("d102")
        runMainLooper(10) { "d102" !in ar.viewModel.videoNodes && "d101_comb" !in ar.viewModel.videoNodes }
        assertEquals(setOf("d101"), ar.viewModel.videoNodes.keys)
        assertTrue(card.videoPlayer!!.player!!.playWhenReady)

        // The record button: screen capture allowed, the recorder service records with sound under the
        // MOING_REC notification channel; the screen may be captured while it records.
        val recordButton = ar.binding.overlayImage
        val window = app.activity.window
        app.click(recordButton)
        val start = answerCapture()!!
        assertTrue(start.getBooleanExtra("extra_useAudio", false))
        val service = Robolectric.buildService(ScreenRecorderService::class.java, start).create().startCommand(0, 1).get()
        runMainLooper(1)
        assertNotNull(app.activity.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("MOING_REC"))
        assertEquals("MOING_REC", shadowOf(service).lastForegroundNotification.channelId)
        assertEquals(R.drawable.btn_record_stop, shadowOf(recordButton.drawable).createdFromResId)
        assertEquals(0, window.attributes.flags and FLAG_SECURE)

        // Pressed again: the stop intent ends the recording and the service.
        aSecondLater()
        app.click(recordButton)
        val stop = startedRecorderService()!!
        assertEquals("com.dralatix.moing.STOP", stop.action)
        service.onStartCommand(stop, 0, 2)
        runMainLooper(1)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(R.drawable.btn_record, shadowOf(recordButton.drawable).createdFromResId)
        assertEquals(FLAG_SECURE, window.attributes.flags and FLAG_SECURE)

        // The close button goes back to the home menu.
        app.click(ar.binding.cornerImage)
        assertTrue(app.screen() is HomeFragment)
    }

    @Test
    fun sessionSetUpChecksAndRecordingWithoutMicrophone() {
        app.startToHomeMenu()

        // OpenGL ES below 3.0: the dialog (the camera allowed meanwhile), and its OK goes back to the home menu.
        app.openAr(glEs = 0x20000)
        answerPermission(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        runMainLooper(2)
        assertTrue(app.screen() is HomeFragment)

        // The camera refused: back to the home menu.
        shadowOf(app.activity.application).denyPermissions(Manifest.permission.CAMERA)
        app.openAr()
        answerPermission(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED)
        runMainLooper(2)
        assertTrue(app.screen() is HomeFragment)

        // No pack downloaded, so no image database: the session runs, but a card in view is not recognised.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        val ar = app.openAr()
        assertEquals("Could not setup augmented image database", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowToast.showedToast("IO exception loading augmented image bitmap"))
        FrameSource.show("d101")
        runMainLooper(3)
        assertTrue(ar.arSceneView!!.arFrame != null)
        assertTrue(ar.viewModel.videoNodes.isEmpty())

        // Recording with the microphone refused records without sound; a refused capture starts nothing.
        app.click(ar.binding.overlayImage)
        answerPermission(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_DENIED)
        assertFalse(answerCapture()!!.getBooleanExtra("extra_useAudio", true))
        aSecondLater()
        app.click(ar.binding.overlayImage)
        answerPermission(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED)
        assertNull(answerCapture(Activity.RESULT_CANCELED))
    }

    @Test
    fun aVideoCallCardOpensTheCallAndTheOtherArScreenCombinesCards() {
        app.startToHomeMenu()
        app.downloadPack(1)
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)

        // On the AR screen the video-call card 103 opens the call.
        app.openAr()
        FrameSource.show("d103")
        runMainLooper(10) { app.screen() is VideoCallFragment }
        assertEquals(103, app.screen().requireArguments().getInt("arPhotoId"))
        FrameSource.clear()

        // The graph's other AR screen: 102 laid 5 cm right of 101 plays the combination's video over both.
        val moingAr = openMoingAr()
        FrameSource.show("d101", Pose.IDENTITY, 0.1f, 0.1f)
        FrameSource.show("d102", Pose.makeTranslation(0.15f, 0f, 0f), 0.1f, 0.1f)
        runMainLooper(10) { "d101_comb" in moingAr.viewModel.nodesByKey }
        val combination = moingAr.viewModel.nodesByKey["d101_comb"] as ArVideoCombNode
        assertEquals("m101.mp4", combination.combination.video)
        assertArrayEquals(File("stubs/backend/media/clip.mp4").readBytes(), combination.videoBytes)

        // 102 moved 2 cm below 101: the combined video goes, staring contest 31 is saved and opened.
        FrameSource.show("d102", Pose.makeTranslation(0f, 0f, 0.12f), 0.1f, 0.1f)
        runMainLooper(10) { app.screen() is GarvaVelFragment }
        assertEquals(31, app.screen().requireArguments().getInt("garvaVelId"))
        assertEquals("[101,102]", app.query("SELECT arPhotoIds FROM StaringContests WHERE id = 31"))
        FrameSource.clear()

        // Its preview button opens the video call of card 479.
        openMoingAr().binding.closeButton.performClick()
        runMainLooper(5) { app.screen() is VideoCallFragment }
        assertEquals(479, app.screen().requireArguments().getInt("arPhotoId"))
    }

    @Test
    fun cardsCombineWithinFifteenCentimetresEdgeToEdgeAndTheClosestCombinationWins() {
        val cards = ArViewModel(photos, previews, SoundPlayer(context), CryptoUtil(context, context.getSharedPreferences("t", 0)))
        val scene = ArSceneView(context)
        // Cards 12.5 cm square, so that every edge and gap below is exact in binary; each lay releases the
        // players of the nodes before.
        fun lay(vararg at: Pair<Int, Pose>) {
            cards.videoNodes.values.forEach { it.detach() }
            cards.videoNodes.clear()
            val images = inView(*at.map { "d${it.first}" to it.second }.toTypedArray())
            for ((id, _) in at) cards.videoNodes["d$id"] = SceneViewPhotoVideoNode(scene, images.getValue("d$id"), photo(id), ByteArray(0))
        }
        fun near(direction: String, vararg ids: Int) = runBlocking { DistanceCheckCoroutine(cards, combination(direction, *ids)).isWithinDistance() }
        fun closest(vararg combinations: Combination) = runBlocking { getFinalComb(cards, combinations.toList()) }
        fun x(x: Float) = Pose.makeTranslation(x, 0f, 0f)
        fun z(z: Float) = Pose.makeTranslation(0f, 0f, z)

        // HORIZONTAL: from the right edge of a card to the left edge of the next, more than 0 and at most 0.15.
        lay(101 to x(0f), 102 to x(0.25f))
        assertTrue(near("HORIZONTAL", 101, 102))
        assertFalse(near("HORIZONTAL", 102, 101))
        lay(101 to x(0f), 102 to x(0.3125f))
        assertFalse(near("HORIZONTAL", 101, 102))
        lay(101 to x(0f), 102 to x(0.125f))
        assertFalse(near("HORIZONTAL", 101, 102))
        lay(101 to x(0f))
        assertFalse(near("HORIZONTAL", 101, 102))

        // Any other direction: from the +Z edge of a card to the -Z edge of the next.
        lay(101 to z(0f), 102 to z(0.25f))
        assertTrue(near("VERTICAL", 101, 102))
        assertFalse(near("HORIZONTAL", 101, 102))
        lay(101 to z(0f), 102 to z(0.3125f))
        assertFalse(near("VERTICAL", 101, 102))

        // Of several combinations in reach the one with the smallest gap wins; of equal gaps the first listed.
        val wide = combination("HORIZONTAL", 101, 102)
        val close = combination("HORIZONTAL", 102, 103)
        lay(101 to x(0f), 102 to x(0.25f), 103 to x(0.4375f))
        assertEquals(close, closest(wide, close))
        assertEquals(close, closest(close, wide))
        lay(101 to x(0f), 102 to x(0.25f), 103 to x(0.5f))
        assertEquals(wide, closest(wide, close))
        assertEquals(close, closest(close, wide))
        lay()
    }

    // --- the app's screens ---

    /** The navigation graph's MoingAr screen (no button leads there), from the screen shown now. */
    private fun openMoingAr(): MoingArFragment {
        app.screen().findNavController().navigate(R.id.moingArFragment)
        runMainLooper(5) { app.screen() is MoingArFragment }
        return app.screen() as MoingArFragment
    }

    private fun ArFragment.awaitNode(key: String) = viewModel.let { vm ->
        runMainLooper(10) { key in vm.videoNodes }
        vm.videoNodes.getValue(key)
    }

    /** The user's answer to the permission request the app made, delivered as the system's permission screen does. */
    private fun answerPermission(permission: String, result: Int) {
        val request = shadowOf(app.activity).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(listOf(permission), names.toList())
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app.activity.application).grantPermissions(permission)
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result))
        shadowOf(app.activity).receiveResult(request, Activity.RESULT_OK, answer)
        runMainLooper(1)
    }

    /** Answers the app's screen capture request with result; the intent the app then starts its recorder service with. */
    private fun answerCapture(result: Int = Activity.RESULT_OK): Intent? {
        val capture = shadowOf(app.activity).nextStartedActivityForResult
        val projection = app.activity.getSystemService(MediaProjectionManager::class.java)!!
        assertEquals(projection.createScreenCaptureIntent().component, capture.intent.component)
        shadowOf(app.activity).receiveResult(capture.intent, result, Intent())
        runMainLooper(1)
        return startedRecorderService()?.also { assertEquals("com.dralatix.moing.START", it.action) }
    }

    /** The record button takes one press a second. */
    private fun aSecondLater() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    private fun startedRecorderService(): Intent? {
        val application = shadowOf(app.activity.application)
        while (true) {
            val intent = application.nextStartedService ?: return null
            if (intent.component?.className == ScreenRecorderService::class.java.name) return intent
        }
    }

    // --- the rules, on the stand-in's session and the app's nodes ---

    private val context get() = RuntimeEnvironment.getApplication()

    /** The session's augmented images for the named cards shown 12.5 cm square at the given poses. */
    private fun inView(vararg cards: Pair<String, Pose>): Map<String, AugmentedImage> {
        val session = Session(context)
        session.configure(Config(session).apply {
            augmentedImageDatabase = AugmentedImageDatabase.deserialize(session, cards.joinToString("\n") { it.first }.byteInputStream())
        })
        session.resume()
        FrameSource.clear()
        for ((name, pose) in cards) FrameSource.show(name, pose, 0.125f, 0.125f)
        return session.update().getUpdatedTrackables(AugmentedImage::class.java).associateBy { it.name }
    }

    private fun photo(id: Int) = ArPhoto(id, 1, "", "", "p$id.png", "c$id.mp4", "d$id.jpg", "d${id}i.jpg", "Y", "N", "N", "N", "", "[]", "V", 0, false, 0, null, null)

    private val photos = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ArPhotoRepository::class.java)) { _, method, args ->
        if (method.name == "findPhotoById") photo(args[0] as Int) else null
    } as ArPhotoRepository

    private val previews = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContestRepository::class.java)) { _, _, _ -> null } as ContestRepository

    private fun combination(direction: String, vararg ids: Int) =
        Combination(direction, ids.toList(), "m${ids[0]}.mp4", "N", "V", GarvaVel(0, "", "", "", "", "", "", ""), "N", RenewalVideo(0, 0, "", 0))
}
