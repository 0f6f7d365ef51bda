package com.dralatix.moing

import android.app.Activity
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.preference.PreferenceManager
import backend.BackendServer
import com.dralatix.moing.ui.home.HomeFragment
import com.google.firebase.FirebaseApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the backend stand-in on this machine, the Application and launcher activity that Robolectric
 * creates from the manifest, the home screen's texts printed and its pictures saved to target/start/.
 * A first start shows the terms scene; its start button leads to the home menu once the start-up sync has ended.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = AppDriver.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun startsFromTheManifestToTheHomeMenu() {
        val activity = launch().get()
        assertTrue(activity.application is AndroidApplication)
        runMainLooper(3)
        show(activity, "terms")
        val start = activity.findViewById<View>(R.id.homeStartButton)!!
        assertTrue(start.isShown)

        start.performClick()
        val menu = activity.findViewById<View>(R.id.homeDownloadButton)!!
        runMainLooper(30) { menu.isShown && menu.alpha == 1f }
        // The content renewals that the menu starts are downloaded and moved before the picture is taken.
        val renewal = activity.findViewById<View>(R.id.homePatchTextView)!!
        runMainLooper(30) { !renewal.isShown }
        show(activity, "home")
        for (button in listOf(R.id.homeCollectionButton, R.id.homeDownloadButton, R.id.homeMoingArButton)) {
            assertTrue(activity.findViewById<View>(button)!!.isShown)
        }
        assertFalse(activity.findViewById<View>(R.id.homePrivacyLayout)!!.isShown)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("KEY_IS_AGREE", false))
        assertTrue(home(activity).isAdded)
        assertEquals(2L, onIo { DatabaseUtils.queryNumEntries(SQLiteDatabase.openDatabase(activity.getDatabasePath("moing.db").path, null, 0), "ArPacks") })
    }

    companion object {
        /** What Android does from the launcher: the manifest's launcher activity, created and resumed. */
        fun launch(): ActivityController<Activity> {
            val app = RuntimeEnvironment.getApplication()
            // On a device the manifest's FirebaseInitProvider does this; Robolectric does not run it.
            FirebaseApp.initializeApp(app)
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup()
        }

        fun home(activity: Activity): HomeFragment =
            (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first()
                .childFragmentManager.fragments.first() as HomeFragment

        /** Prints the texts on screen and saves its picture as target/start/<name>.png. */
        fun show(activity: Activity, name: String) {
            val root = activity.window.decorView
            val texts = ArrayList<String>()
            fun collect(view: View) {
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            collect(root)
            println("== $name: ${texts.joinToString(" | ")}")
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start/$name.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   picture: $file")
        }
    }
}
