package com.dralatix.moing

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import java.io.File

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

    companion object {
        /** The backend stand-in on the port of the app's base URL setting (res/values/config.xml). */
        fun startBackend(): BackendServer = BackendServer.start(8089, File("stubs/backend/data.json"))
    }
}
