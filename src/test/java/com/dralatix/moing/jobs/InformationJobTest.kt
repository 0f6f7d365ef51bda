package com.dralatix.moing.jobs

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.dralatix.moing.AppDriver
import com.dralatix.moing.R
import com.dralatix.moing.runMainLooper
import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.information.InformationFragment
import com.dralatix.moing.ui.web.WebFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Job 15: the download screen's menu opens the information screen; its link rows send view intents and the
 * licence row opens the web screen on the licence page shipped in the assets, whose back walks the page history
 * and then leaves.
 */
@RunWith(RobolectricTestRunner::class)
class InformationJobTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun menuOpensInformationWhoseRowsSendLinksAndOpenTheShippedLicencePage() {
        app.startToHomeMenu()
        app.click(app.view(R.id.homeDownloadButton))
        runMainLooper(10) { app.screen() is DownloadFragment }
        app.click(app.text("Information")!!)
        runMainLooper(5) { app.screen() is InformationFragment }
        for (row in listOf("About", "FAQ", "How to use", "Terms of service", "Privacy policy", "Open source licences", "Version")) {
            assertNotNull(row, app.text(row))
        }
        (app.view(R.id.informationRecyclerView) as RecyclerView).scrollToPosition(8)
        runMainLooper(1)
        assertNotNull(app.text("© Moing. All rights reserved."))
        assertNotNull(app.text("1.2.4"))

        app.click(row("Privacy policy"))
        val sent = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("https://service.example/privacy", sent.dataString)

        app.click(row("Open source licences"))
        runMainLooper(5) { app.screen() is WebFragment }
        val web = app.view(R.id.webView) as WebView
        val page = shadowOf(web).lastLoadedUrl
        assertEquals("file:///android_asset/osl/osl.html", page)
        val shipped = app.activity.assets.open(page.removePrefix("file:///android_asset/")).reader().readText()
        assertTrue(shipped.contains("<h2>Apache License 2.0</h2>"))

        // The reader has followed a link within the page: back returns to the page and stays on the web screen.
        shadowOf(web).pushEntryToHistory(page)
        shadowOf(web).pushEntryToHistory("$page#apache")
        back(web)
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertTrue(app.screen() is WebFragment)
        // With no history left, back leaves the web screen for the information screen.
        back(web)
        runMainLooper(5) { app.screen() is InformationFragment }
        assertTrue(app.screen() is InformationFragment)
        assertEquals(1, shadowOf(web).goBackInvocations)
    }

    /** The row a tap on its title lands on: the title itself takes no clicks. */
    private fun row(title: String): View = app.text(title)!!.parent as View

    /**
     * Back pressed on the page. A device's WebView hands a key its page does not use to its OnKeyListener, and an
     * unconsumed key goes on to the activity; Robolectric's WebView hands keys to a provider that does nothing.
     */
    private fun back(web: WebView) {
        val listener = ReflectionHelpers.getField<View.OnKeyListener>(ReflectionHelpers.getField<Any>(web, "mListenerInfo"), "mOnKeyListener")
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val key = KeyEvent(action, KeyEvent.KEYCODE_BACK)
            if (!listener.onKey(web, key.keyCode, key)) app.activity.dispatchKeyEvent(key)
        }
        runMainLooper(1)
    }
}
