package com.dralatix.moing.jobs

import android.widget.ImageView
import com.dralatix.moing.AppDriver
import com.dralatix.moing.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}
