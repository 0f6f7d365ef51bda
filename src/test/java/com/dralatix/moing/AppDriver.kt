package com.dralatix.moing

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.database.DatabaseUtils
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.DownloadFragmentBinding
import backend.BackendServer
import com.dralatix.moing.ui.ar.ArFragment
import com.dralatix.moing.ui.download.DownloadFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Drives the app as a user would, from the start: the backend stand-in on 127.0.0.1:8089 (the base URL the
 * app's settings name), the launcher activity, the terms scene's start button, the home menu's buttons.
 */
class AppDriver {
    val backend: BackendServer = startBackend()
    lateinit var activity: FragmentActivity

    /** Starts the app, agrees to the terms and waits for the home menu and its renewals. */
    fun startToHomeMenu(): AppDriver {
        activity = StartTest.launch().get() as FragmentActivity
        runMainLooper(3)
        view(R.id.homeStartButton).performClick()
        val menu = view(R.id.homeDownloadButton)
        runMainLooper(30) { menu.isShown && menu.alpha == 1f }
        val renewal = view(R.id.homePatchTextView)
        runMainLooper(30) { !renewal.isShown }
        return this
    }

    fun stop() = backend.stop()

    fun view(id: Int): View = activity.findViewById(id)!!

    /** The screen the navigation host shows now. */
    fun screen(): Fragment = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.last()

    fun click(view: View) {
        view.performClick()
        runMainLooper(2)
    }

    /** The shown view whose text is text, anywhere on screen. */
    fun text(text: String): View? {
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.window.decorView)
    }

    /** Runs a query against the app's database and gives back the first column of the first row. */
    fun query(sql: String): String? = onIo {
        SQLiteDatabase.openDatabase(activity.getDatabasePath("moing.db").path, null, 0).use { db ->
            db.rawQuery(sql, null).use { if (it.moveToFirst()) it.getString(0) ?: "" else null }
        }
    }

    fun count(table: String): Long = onIo {
        SQLiteDatabase.openDatabase(activity.getDatabasePath("moing.db").path, null, 0).use { DatabaseUtils.queryNumEntries(it, table) }
    }!!

    /**
     * A finger's tap at the middle of view: the touch goes to whichever view takes it there (a row's card); then
     * settle lets the app answer it.
     */
    fun tap(view: View, settle: () -> Unit = { runMainLooper(2) }) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        settle()
    }

    /** Back, as the device's back button; waits until the home menu shows again if it is there. */
    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        runMainLooper(5) { activity.findViewById<View>(R.id.homeDownloadButton)?.let { it.isShown && it.alpha == 1f } == true }
    }

    /** From the home menu, the download screen with its pack rows. */
    fun openDownloadScreen() {
        click(view(R.id.homeDownloadButton))
        runMainLooper(10) { activity.findViewById<View>(R.id.downloadItemDownloadButton)?.isShown == true }
    }

    /** On the download screen, the download button of the first row showing the pack named name whole on screen. */
    fun packButton(name: String): View? {
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == name) {
                var row: View = view
                var button: View? = null
                while (button == null) {
                    row = row.parent as View
                    button = row.findViewById(R.id.latestItemDownloadButton) ?: row.findViewById(R.id.downloadItemDownloadButton)
                }
                val seen = Rect()
                if (button.getGlobalVisibleRect(seen) && seen.width() == button.width && seen.height() == button.height) return button
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.window.decorView)
    }

    /**
     * From the home menu: opens the download screen, taps pack id's download button, confirms the data-usage
     * notice if shown, waits until the pack is marked downloaded, its files are in place and its row shows it,
     * then goes back to the home menu.
     */
    fun downloadPack(id: Int) {
        val name = query("SELECT productName FROM ArPacks WHERE id = $id")!!
        openDownloadScreen()
        tap(packButton(name)!!)
        (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }?.getActionButton(WhichButton.POSITIVE)?.performClick()
        val files = File(activity.filesDir, "collection/$id")
        runMainLooper(60) {
            query("SELECT isDownloaded FROM ArPacks WHERE id = $id") == "1" && !files.list().isNullOrEmpty() &&
                packButton(name)?.tag == "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_COMPLETE"
        }
        check(packButton(name)?.tag == "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_COMPLETE") { "pack $id not downloaded" }
        back()
    }

    /** The home menu's AR button on a device with the given OpenGL ES version (Robolectric's device reports none). */
    fun openAr(glEs: Int = 0x30002): ArFragment {
        shadowOf(activity.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = glEs })
        click(view(R.id.homeMoingArButton))
        // The black cover fades, and the record button shows and hides again: its fade-in ends in code that
        // reads the binding, and Robolectric plays a view animation to its end even once the view is gone,
        // so the screen is let settle before anything can leave it.
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        return screen() as ArFragment
    }

    /**
     * Pulls the download list to refresh it. Robolectric runs view animations without calling View.onAnimationEnd,
     * with which SwipeRefreshLayout's pull ends by calling its listener, so the test calls that listener.
     */
    fun pullToRefresh() = ((screen() as DownloadFragment).binding as DownloadFragmentBinding).refreshListener.onRefresh()

    /** Marks cards collected as the app does when the camera finds them (isAdded, addedAt), each a moment after the last. */
    fun collect(vararg cards: Int) = onIo {
        SQLiteDatabase.openDatabase(activity.getDatabasePath("moing.db").path, null, 0).use { db ->
            for (id in cards) {
                db.execSQL("UPDATE ArPhotos SET isAdded = 1, addedAt = ? WHERE arPhotoId = ?", arrayOf(System.currentTimeMillis(), id))
                Thread.sleep(2)
            }
        }
    }

    companion object {
        /** The backend stand-in on the port of the app's base URL setting (res/values/config.xml). */
        fun startBackend(): BackendServer = BackendServer.start(8089, File("stubs/backend/data.json"))
    }
}
