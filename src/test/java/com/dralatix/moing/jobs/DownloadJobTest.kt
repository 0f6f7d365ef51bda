package com.dralatix.moing.jobs

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.game.model.DalvaRio
import com.budiyev.android.circularprogressbar.CircularProgressBar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dralatix.moing.AppDriver
import com.dralatix.moing.R
import com.dralatix.moing.runMainLooper
import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.home.HomeFragment
import com.dralatix.moing.ui.information.InformationFragment
import com.dralatix.moing.ui.main.MainActivity
import com.dralatix.moing.ui.redeem.RedeemFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class DownloadJobTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun downloadsAPackFromTheDownloadScreen() {
        app.startToHomeMenu()
        app.openDownloadScreen()
        assertNotNull(app.packButton("Starter Pack"))
        assertNotNull(app.packButton("Premium Pack"))
        app.back()

        app.downloadPack(1)

        val pack = File(app.activity.filesDir, "collection/1")
        for (video in listOf("c101", "c102", "c103", "m101", "s101")) assertTrue(video, File(pack, "$video.gniom").isFile)
        assertEquals("1", app.query("SELECT isDownloaded FROM ArPacks WHERE id = 1"))
        app.openDownloadScreen()
        val button = app.packButton("Starter Pack") as ImageView
        assertEquals(R.drawable.btn_delete, shadowOf(button.drawable).createdFromResId)
    }

    /** A downloaded pack: the status rules, a newer version found by a pull to refresh and downloaded, then deleted. */
    @Test
    fun updatesAndDeletesADownloadedPack() {
        app.startToHomeMenu()
        app.downloadPack(1)
        val files = File(app.activity.filesDir, "collection/1")
        app.openDownloadScreen()

        // Files and flag missing come before a newer version; a newer version before downloaded.
        val downloaded = (app.screen() as DownloadFragment).downloadAdapter.findItemById(1)!!
        assertEquals(COMPLETE, status(downloaded))
        assertEquals(UPDATE, status(downloaded.copy(newUpdatedAt = UPDATED_AT)))
        assertEquals(IDLE, status(downloaded.copy(newUpdatedAt = UPDATED_AT, isDownloaded = false)))

        app.backend.change { data -> pack(data, 1).addProperty("updatedAt", UPDATED_AT) }
        app.pullToRefresh()
        runMainLooper(20) { statusOf(STARTER, latest = false) == UPDATE }
        assertEquals(UPDATE, statusOf(STARTER, latest = false))
        assertEquals("$UPDATED_AT", app.query("SELECT newUpdatedAt FROM ArPacks WHERE id = 1"))

        app.tap(rowButton(STARTER, latest = false))
        runMainLooper(30) { app.query("SELECT oldUpdatedAt FROM ArPacks WHERE id = 1") == "$UPDATED_AT" && statusOf(STARTER, latest = false) == COMPLETE }
        assertEquals(COMPLETE, statusOf(STARTER, latest = false))
        assertTrue(File(files, "c101.gniom").isFile)

        app.tap(rowButton(STARTER, latest = false))
        confirm(R.string.fragment_download_delete_dialog_content)
        runMainLooper(10) { statusOf(STARTER, latest = false) == IDLE }
        assertEquals(IDLE, statusOf(STARTER, latest = false))
        assertFalse(files.exists())
        assertEquals("0", app.query("SELECT isDownloaded FROM ArPacks WHERE id = 1"))
        assertEquals("0", app.query("SELECT COUNT(*) FROM Patches WHERE dalvaRioId = 1 AND (isPatched = 1 OR patchedAt != 0)"))
    }

    /** A running download cancelled; a pack file the host fails; signed URLs the backend refuses; too little free space. */
    @Test
    fun cancelsAndReportsFailedDownloads() {
        app.startToHomeMenu()
        app.openDownloadScreen()
        val download = File(app.activity.filesDir, "download/1")

        // The latest row's card: a download the host serves slowly runs, its progress shown, until a tap cancels it.
        app.backend.holdPacks(true)
        app.tap(rowButton(STARTER, latest = true))
        confirm(R.string.fragment_download_wifi_check_dialog_content)
        val progress = { findButton(STARTER, latest = true)?.let { row(it).findViewById<CircularProgressBar>(R.id.latestItemLoadingView) } }
        runMainLooper(10) { statusOf(STARTER, latest = true) == DOWNLOADING && (progress()?.progress ?: 0f) > 0f }
        assertEquals(DOWNLOADING, statusOf(STARTER, latest = true))
        assertTrue(progress()!!.isShown)
        assertTrue(progress()!!.progress > 0f)
        app.tap(rowButton(STARTER, latest = true))
        runMainLooper(5) { statusOf(STARTER, latest = true) == IDLE }
        assertEquals(IDLE, statusOf(STARTER, latest = true))
        assertFalse(progress()!!.isShown)
        assertTrue(download.list().isNullOrEmpty())
        app.backend.holdPacks(false)

        // The full list's row: a pack file the host fails brings the download-fail notice; the finished image
        // database keeps the row unpacking until a tap removes the download.
        app.backend.fail("/files/pack/1.zip", 1, 500, "host down")
        app.tap(rowButton(STARTER, latest = false))
        confirm(R.string.fragment_download_fail_dialog_content)
        runMainLooper(2) { statusOf(STARTER, latest = false) == UNPACKING }
        assertEquals(UNPACKING, statusOf(STARTER, latest = false))
        app.tap(rowButton(STARTER, latest = false))
        runMainLooper(5) { statusOf(STARTER, latest = false) == IDLE }
        assertEquals(IDLE, statusOf(STARTER, latest = false))
        assertTrue(download.list().isNullOrEmpty())

        // Signed URLs the backend refuses, also on the app's two retries: the server-error notice, the row idle.
        app.backend.fail("/arapi/5/collection/1/signed_url", 3, 500, "server down")
        app.tap(rowButton(STARTER, latest = false))
        confirm(R.string.dialog_server_error_content, 15)
        runMainLooper(2) { statusOf(STARTER, latest = false) == IDLE }
        assertEquals(IDLE, statusOf(STARTER, latest = false))

        // Less free space than 2.5 times the pack file: the storage notice.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 2, 2)
        app.tap(rowButton(STARTER, latest = false))
        confirm(R.string.dialog_is_available_size_from_download)
        // The notice stops nothing: the download runs on to its end before the test ends.
        runMainLooper(10) { app.query("SELECT isDownloaded FROM ArPacks WHERE id = 1") == "1" }
    }

    /**
     * The list from an empty start; a paid pack not held, held here, then held elsewhere (locked: delete its files,
     * then move it back through the coupon screen); the toolbar's information item and close.
     */
    @Test
    fun listsPacksByEntitlement() {
        val served = JsonArray()
        app.backend.change { data -> served.addAll(data.remove("collections").asJsonArray); data.add("collections", JsonArray()) }
        app.startToHomeMenu()
        app.click(app.view(R.id.homeDownloadButton))
        runMainLooper(3)
        val empty = (app.screen() as DownloadFragment).binding.emptyLayout
        assertTrue(empty.isShown)

        // The reload syncs the packs; the renewals now due go to the home screen, which applies them.
        app.backend.change { data -> data.add("collections", served) }
        app.click(empty)
        runMainLooper(10) { app.screen() is HomeFragment }
        assertTrue(app.screen() is HomeFragment)
        runMainLooper(30) { app.query("SELECT COUNT(*) FROM Patches WHERE isPatched = 0") == "0" && !app.view(R.id.homePatchTextView).isShown }
        app.openDownloadScreen()
        assertNotNull(findButton(PREMIUM, latest = true))
        assertNotNull(findButton(STARTER, latest = false))

        app.tap(rowButton(PREMIUM, latest = true))
        assertRedeem(holdType = 0)

        hold(2, holdType = 1)
        back()
        runMainLooper(5) { app.query("SELECT holdType FROM ArPacks WHERE id = 2") == "1" }
        runMainLooper(1)
        app.tap(rowButton(PREMIUM, latest = true))
        confirm(R.string.fragment_download_wifi_check_dialog_content)
        runMainLooper(30) { statusOf(PREMIUM, latest = true) == COMPLETE }
        assertEquals(COMPLETE, statusOf(PREMIUM, latest = true))

        // Coming back from the information screen refreshes the hold types.
        hold(2, holdType = 2)
        app.click(app.text(app.activity.getString(R.string.fragment_download_information_menu_title))!!)
        runMainLooper(2)
        assertTrue(app.screen() is InformationFragment)
        back()
        runMainLooper(5) { findButton(PREMIUM, latest = true)?.let { lockOf(it).isShown } == true }
        assertEquals("2", app.query("SELECT holdType FROM ArPacks WHERE id = 2"))
        assertTrue(lockOf(rowButton(PREMIUM, latest = true)).isShown)
        assertFalse(lockOf(rowButton(STARTER, latest = true)).isShown)

        app.tap(rowButton(PREMIUM, latest = true))
        confirm(R.string.fragment_download_delete_dialog_content)
        runMainLooper(5) { statusOf(PREMIUM, latest = true) == IDLE }
        assertFalse(File(app.activity.filesDir, "collection/2").exists())
        app.tap(rowButton(PREMIUM, latest = true))
        confirm(R.string.fragment_download_transfer_dialog_content)
        assertRedeem(holdType = 2)
        back()

        val toolbar = (app.screen() as DownloadFragment).binding.headerBinding.toolbar
        app.click((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton })
        runMainLooper(2)
        assertTrue(app.screen() is HomeFragment)
    }

    private fun assertRedeem(holdType: Int) {
        runMainLooper(3) { app.screen() is RedeemFragment }
        val arguments = (app.screen() as RedeemFragment).requireArguments()
        assertEquals(2, arguments.getInt("dalvaRioId"))
        assertEquals(holdType, arguments.getInt("holeType"))
    }

    /** The device's back button on a screen above the download screen. */
    private fun back() {
        app.activity.onBackPressedDispatcher.onBackPressed()
        runMainLooper(3) { app.screen() is DownloadFragment && findButton(PREMIUM, latest = true) != null }
    }

    /** The backend's holding of pack id for this device's user, as a coupon moving between devices leaves it. */
    private fun hold(id: Int, holdType: Int) {
        val user = app.query("SELECT id FROM Account")!!.toInt()
        app.backend.change { data ->
            val holdings = data.getAsJsonArray("holdings")
            holdings.map { it.asJsonObject }.filter { it.get("userId").asInt == user && it.get("collectionId").asInt == id }.forEach { holdings.remove(it) }
            holdings.add(JsonObject().apply { addProperty("userId", user); addProperty("collectionId", id); addProperty("holdType", holdType) })
        }
    }

    private fun pack(data: JsonObject, id: Int): JsonObject =
        data.getAsJsonArray("collections").map { it.asJsonObject }.first { it.get("id").asInt == id }

    /** The status the app's downloader gives pack now. */
    private fun status(pack: DalvaRio): String {
        var status: String? = null
        (app.activity as MainActivity).downloadManager.checkDownloadType(pack) { status = it }
        runMainLooper(2) { status != null }
        return status!!
    }

    /**
     * The download button of pack name's row in the latest row, scrolled whole into view as a finger would, or in
     * the full list.
     */
    private fun rowButton(name: String, latest: Boolean): View {
        val card = row(findButton(name, latest)!!)
        if (latest) (card.parent as RecyclerView).run { scrollToPosition(getChildAdapterPosition(card)) }
        runMainLooper(1)
        return findButton(name, latest)!!
    }

    /** The download status the row's button shows (its tag). */
    private fun statusOf(name: String, latest: Boolean): Any? = findButton(name, latest)?.tag

    private fun findButton(name: String, latest: Boolean): View? {
        val id = if (latest) R.id.latestItemDownloadButton else R.id.downloadItemDownloadButton
        fun find(view: View): View? {
            if (view.id == id && view.isShown && hasText(row(view), name)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(app.activity.window.decorView)
    }

    /** The list item holding view. */
    private fun row(view: View): View = if (view.parent is RecyclerView) view else row(view.parent as View)

    private fun hasText(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) || (view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) })

    private fun lockOf(button: View): View =
        row(button).let { it.findViewById<View>(R.id.latestItemLockedLayout) ?: it.findViewById<View>(R.id.downloadItemLockedLayout)!! }

    /** Waits for the dialog showing message and presses its positive button. */
    private fun confirm(message: Int, seconds: Long = 10) {
        val text = app.activity.getString(message)
        runMainLooper(seconds) { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }?.let { messageOf(it) } == text }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(text, messageOf(dialog))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        runMainLooper(1)
    }

    private fun messageOf(dialog: MaterialDialog): String? =
        dialog.view.findViewById<TextView>(R.id.md_text_message)?.text?.toString()

    companion object {
        const val STARTER = "Starter Pack"
        const val PREMIUM = "Premium Pack"
        const val UPDATED_AT = 1766000000000L
        const val IDLE = "DOWNLOAD_TYPE_IDLE"
        const val DOWNLOADING = "DOWNLOAD_TYPE_DOWNLOADING"
        const val UPDATE = "DOWNLOAD_TYPE_UPDATE"
        const val UNPACKING = "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_NOT_COMPLETE"
        const val COMPLETE = "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_COMPLETE"
    }
}
