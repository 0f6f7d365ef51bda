package com.dralatix.moing.jobs

import android.content.Intent
import android.os.Environment
import android.preference.PreferenceManager
import android.widget.TextView
import app.ar.usecase.GetGuideTypeUseCase
import app.data.repo.ErrorDialogs
import app.game.model.Patch
import app.util.getCollectionFile
import app.util.getDownloadPatchEncryptFile
import app.util.isPatch
import backend.BackendServer
import ar.repository.ArPhotoRepository
import ar.repository.DalvaRioRepository
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dralatix.moing.AppDriver
import com.dralatix.moing.R
import com.dralatix.moing.StartTest
import com.dralatix.moing.TestDevice
import com.dralatix.moing.runMainLooper
import com.dralatix.moing.ui.main.MainActivity
import com.google.gson.JsonParser
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Proxy
import java.net.SocketTimeoutException
import java.util.logging.Handler
import java.util.logging.LogRecord
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/**
 * Issue 24: first launch (terms), the start-up sync into the database, the home menu and its guide arrow,
 * content renewals moved into the pack folders, and the error paths of the start.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun firstStartSyncsAndRenewsAndSecondStartSkipsTheTerms() {
        // This build is not debuggable: the app's requests and answers stay out of the log.
        val logged = ArrayList<String>()
        val log = java.util.logging.Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        log.addHandler(handler)
        app.startToHomeMenu()
        log.removeHandler(handler)
        assertEquals(emptyList<String>(), logged.filter { "8089" in it || "uuid" in it })
        val activity = app.activity as MainActivity
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("KEY_IS_AGREE", false))

        // The login is the Account row; the collections are the packs, photos and patches.
        assertEquals(TestDevice.ANDROID_ID, app.query("SELECT uuid FROM Account"))
        assertEquals(2L, app.count("ArPacks"))
        assertEquals(5L, app.count("ArPhotos"))
        assertEquals("c102r.mp4,m101r.mp4", app.query("SELECT group_concat(video) FROM (SELECT video FROM Patches ORDER BY video)"))
        // No pack downloaded: the guide points left, at the download button.
        assertTrue(app.view(R.id.homeGuideLeftArrow).isShown)
        assertFalse(app.view(R.id.homeGuideCenterArrow).isShown)

        // Both renewals are due (their date has passed): downloaded and moved into the pack's folder.
        runMainLooper(30) { app.query("SELECT COUNT(*) FROM Patches WHERE isPatched = 1") == "2" }
        assertEquals("2", app.query("SELECT COUNT(*) FROM Patches WHERE isPatched = 1"))
        for (video in listOf("c102r.mp4", "m101r.mp4")) {
            val patch = Patch(video, 0, 1, 0, 0, 0, 0)
            val name = patch.getDownloadPatchEncryptFile(activity, activity.cryptoUtil).name
            assertTrue(video, File(getCollectionFile(activity, 1), name).isFile)
            assertFalse(video, File(activity.filesDir, "patch/1/$name").exists())
        }

        // A second start skips the terms and goes from the splash to the menu.
        activity.finish()
        app.activity = StartTest.launch().get() as MainActivity
        runMainLooper(1)
        assertFalse(app.view(R.id.homePrivacyLayout).isShown)
        assertFalse(app.view(R.id.homeStartButton).isShown)
        val menu = app.view(R.id.homeDownloadButton)
        runMainLooper(30) { menu.isShown && menu.alpha == 1f }
        assertTrue(menu.isShown)
    }

    @Test
    fun syncRemovesPacksAndRenewalsNoLongerServed() {
        app.startToHomeMenu()
        // The service drops pack 2 and content 102's renewal.
        val data = JsonParser.parseString(File("stubs/backend/data.json").readText()).asJsonObject
        val packs = data.getAsJsonArray("collections")
        packs.remove(1)
        packs[0].asJsonObject.getAsJsonArray("contents")[1].asJsonObject.addProperty("isRenewable", "N")
        app.stop()
        val backend = BackendServer.start(8089, File.createTempFile("data", ".json").apply { writeText(data.toString()) })
        try {
            app.activity.finish()
            app.activity = StartTest.launch().get() as MainActivity
            val menu = app.view(R.id.homeDownloadButton)
            runMainLooper(30) { menu.isShown && menu.alpha == 1f }
            assertEquals("1", app.query("SELECT group_concat(id) FROM ArPacks"))
            assertEquals(3L, app.count("ArPhotos"))
            assertEquals("m101r.mp4", app.query("SELECT group_concat(video) FROM Patches"))
        } finally {
            backend.stop()
        }
    }

    @Test
    fun kickOutErrorsShowTheServerMessageAndClose() {
        // 1002: the update message; OK opens the store page and closes the app.
        app.backend.fail("/arapi/5/login", 3, 1002, "Please update the app")
        agree()
        val update = awaitDialog("Please update the app")
        assertFalse(app.view(R.id.homeDownloadButton).isShown)
        update.getActionButton(WhichButton.POSITIVE).performClick()
        val store = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith(app.activity.packageName))
        assertTrue(app.activity.isFinishing)

        // 1000: the server's message; OK closes the app without the store.
        app.backend.fail("/arapi/5/login", 3, 1000, "This device is blocked")
        app.activity = StartTest.launch().get() as MainActivity
        val blocked = awaitDialog("This device is blocked")
        blocked.getActionButton(WhichButton.POSITIVE).performClick()
        assertNull(shadowOf(app.activity).nextStartedActivity)
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun anErrorAfterTheScreenOfADismissedDialogClosedShowsOnTheNewScreen() {
        val first = StartTest.launch().get()
        ErrorDialogs.showError(first, SocketTimeoutException())
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        first.finish()
        val second = StartTest.launch().get()
        ErrorDialogs.showError(second, SocketTimeoutException())
        val shown = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(shown.isShowing && shown.windowContext === second)
        shown.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun networkFailureStillOpensTheMenu() {
        app.stop()
        app.startToHomeMenu()
        assertTrue(app.view(R.id.homeDownloadButton).isShown)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(0L, app.count("ArPacks"))
    }

    @Test
    fun failedOrTooLargeRenewalDownloadShowsTheRetryDialog() {
        val failText = RuntimeEnvironment.getApplication().getString(R.string.fragment_download_fail_dialog_content)
        // A renewal file the host fails to serve: the retry dialog, and no renewal moved (the group never completes).
        app.backend.fail("/files/renewal/content/102", 1, 500, "storage unavailable")
        agree()
        val dialog = awaitDialog(failText)
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("0", app.query("SELECT COUNT(*) FROM Patches WHERE isPatched = 1"))
        // Retry with too little free space (not over 2.5 times the file): the same dialog again, nothing moved.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        runMainLooper(5) { !dialog.isShowing }
        awaitDialog(failText)
        assertEquals("0", app.query("SELECT COUNT(*) FROM Patches WHERE isPatched = 1"))

        // Retry with room: the sync runs again (a new login, so a new server time) and the renewals are moved.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4_000_000, 2_000_000, 2_000_000)
        val before = app.query("SELECT currentTime FROM Account")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        runMainLooper(30) { app.query("SELECT COUNT(*) FROM Patches WHERE isPatched = 1") == "2" }
        assertEquals("2", app.query("SELECT COUNT(*) FROM Patches WHERE isPatched = 1"))
        assertTrue(app.query("SELECT currentTime FROM Account")!!.toLong() > before!!.toLong())
    }

    @Test
    fun expiredTokenLogsInAgain() {
        // The stand-in forgets the token it answers 401 for, so only a new login lets the sync go on.
        app.backend.fail("/arapi/5/collections/company/all", 1, 401, "invalid access token")
        app.startToHomeMenu()
        assertEquals(2L, app.count("ArPacks"))
    }

    @Test
    fun guideTypeFollowsDownloadedPacksAndCollectedCards() {
        fun guide(packs: Int, photos: Int): Int {
            val packRepo = proxy<DalvaRioRepository>("countPacks", packs)
            val photoRepo = proxy<ArPhotoRepository>("countPhotos", photos)
            return GetGuideTypeUseCase(packRepo, photoRepo).create().blockingGet()
        }
        assertEquals(0, guide(0, 0))
        assertEquals(1, guide(1, 0))
        assertEquals(2, guide(1, 3))
    }

    @Test
    fun renewalIsDueFromItsDateAndAgainWhenPatchedBefore() {
        fun patch(renewalDate: Long, isPatched: Boolean = false, patchedAt: Long = 0) =
            Patch("v.mp4", 0, 1, 1, 0, renewalDate, 0, isPatched, patchedAt)
        assertFalse(patch(0).isPatch(500))
        assertFalse(patch(200).isPatch(199))
        assertTrue(patch(200).isPatch(200))
        assertTrue(patch(200, true, 100).isPatch(250))
        assertFalse(patch(200, true, 250).isPatch(300))
    }

    /** Launches the app and presses the terms scene's start button. */
    private fun agree() {
        app.activity = StartTest.launch().get() as MainActivity
        runMainLooper(3)
        app.view(R.id.homeStartButton).performClick()
    }

    /** Waits for a shown dialog with this message and gives it back. */
    private fun awaitDialog(message: String): MaterialDialog {
        fun text() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.md_text_message)?.text?.toString()
        runMainLooper(20) { text() == message }
        assertEquals(message, text())
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> proxy(method: String, count: Int): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name == method) Single.just(count) else throw UnsupportedOperationException(m.name)
        } as T
}
