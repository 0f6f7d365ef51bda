package com.dralatix.moing.jobs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseDiffAdapter
import app.adapter.PagedDiffAdapter
import app.ar.recognition.ArViewModel
import app.ar.recognition.getGarvaVelEntity
import app.collection.arphoto.CollectionArPhotoFragment
import app.collection.model.Combination
import app.collection.special.SpecialFragment
import app.collection.special.SpecialViewModel
import app.collection.dalvario.DalvaRioFragment
import app.game.model.ArPhoto
import app.game.model.DalvaRio
import app.game.model.GarvaVelEntity
import app.game.model.Special
import app.ui.base.BaseFragment
import app.util.getEncryptPhotoFile
import app.util.getOriginalPhotoFile
import ar.repository.ArPhotoRepository
import ar.repository.ContestRepository
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dralatix.moing.AppDriver
import com.dralatix.moing.R
import com.dralatix.moing.onIo
import com.dralatix.moing.runMainLooper
import com.dralatix.moing.ui.collection.CollectionFragment
import com.dralatix.moing.ui.collection.dalvario.detail.DalvaRioDetailCollectionFragment
import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.redeem.RedeemFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowSurfaceView

/**
 * Jobs 10-12: the collection screen from the home screen's collection button. Pack 1 (free) and pack 2 (paid,
 * its coupon redeemed on the redeem screen) are downloaded; cards are collected the way the AR scan saves them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceSurfaceView::class, DeviceGLSurfaceView::class])
class CollectionJobTest {
    private val app = AppDriver()

    @Before
    fun videoDecoder() = addVideoDecoder()

    /** ExoPlayer keeps the decoders it found for the whole JVM; the next tests' devices have none. */
    @After
    fun stop() {
        app.stop()
        MediaCodecUtil.clearDecoderInfoCache()
    }

    /**
     * From the start, with both packs downloaded (the paid one's coupon redeemed) and cards 101, 102 (with their
     * staring contest), 103 and 201 collected: each page lists what the database holds, a tap plays a card's video.
     */
    @Test
    fun collectedCardsPacksAndSpecials() {
        app.startToHomeMenu()
        redeem("Premium Pack", "MOINGPREMIUM0001")
        app.downloadPack(1)
        app.downloadPack(2)
        collect(101, 102, 103, 201)
        val collection = openCollection()

        // AR photos: the collected video cards of the held paid pack (the query takes paymentType 1 held or 3,
        // so the free pack's cards are not listed).
        val photos = (collection.fragments[0] as CollectionArPhotoFragment).binding.recyclerView
        runDrawing(5) { photos.adapter!!.itemCount == 2 }
        assertEquals(listOf(201), items(photos).map { (it as ArPhoto).arPhotoId })

        // A tap plays the card's video in the overlay, a tap on it pauses and plays, back closes it.
        tap(row(photos, 1))
        runDrawing(10) { collection.videoPlayer?.player?.playWhenReady == true }
        val player = collection.videoPlayer!!.player!!
        assertTrue(collection.isVideoViewShown())
        assertEquals(Player.STATE_READY, player.playbackState)
        tap(app.view(R.id.collectionVideoCardView))
        assertFalse(player.playWhenReady)
        tap(app.view(R.id.collectionVideoCardView))
        assertTrue(player.playWhenReady)
        back()
        assertFalse(collection.isVideoViewShown())
        assertNull(collection.videoPlayer)
        assertTrue(app.screen() === collection)

        // Packs: the page change reaches the page's observer; the held, downloaded pack is listed.
        tab(collection, 1)
        val packs = (collection.fragments[1] as DalvaRioFragment).binding.recyclerView
        assertEquals(listOf(2), items(packs).map { (it as DalvaRio).id })

        // The pack's detail: its cards, the uncollected one locked and deaf to taps; a tap plays a card's video,
        // back closes the video first.
        tap(row(packs, 1))
        runDrawing(5) { app.screen() is DalvaRioDetailCollectionFragment }
        val detail = app.screen() as DalvaRioDetailCollectionFragment
        val cards = detail.binding.recyclerView
        runDrawing(5) { cards.adapter!!.itemCount == 3 && app.text("Premium Pack") != null }
        assertEquals(listOf(201, 202), items(cards).map { (it as ArPhoto).arPhotoId })
        assertEquals(listOf(false, true), (1..2).map { row(cards, it).findViewById<View>(R.id.myDalvaRioDetailItemLockView)!!.isShown })
        tap(row(cards, 2))
        assertNull(detail.player)
        tap(row(cards, 1))
        runDrawing(10) { detail.player?.player?.playWhenReady == true }
        assertTrue(detail.isVideoViewShown())
        assertEquals(Player.STATE_READY, detail.player!!.player!!.playbackState)
        back()
        assertTrue(app.screen() === detail)
        assertNull(detail.player)
        back()

        // Specials: the staring contest whose cards are all owned and the video-call card, newest first; a tap opens the contest or the call.
        tab(collection, 2)
        val specials = (collection.fragments[2] as SpecialFragment).binding.recyclerView
        runDrawing(5) { specials.adapter!!.itemCount == 3 }
        assertEquals(listOf(31 to null, null to 103), items(specials).map { (it as Special).garvaVelEntity?.id to it.arPhoto?.arPhotoId })
        val opened = ArrayList<Pair<Int, Bundle?>>()
        collection.findNavController().addOnDestinationChangedListener { _, screen, arguments -> opened.add(screen.id to arguments) }
        opened.clear() // the listener is told the current screen at once
        tap(row(specials, 1))
        runDrawing(5) { opened.isNotEmpty() }
        assertEquals(R.id.garvaVelFragment to 31, opened[0].first to opened[0].second!!.getInt("garvaVelId"))
        back()
        opened.clear()
        tap(row((collection.fragments[2] as SpecialFragment).binding.recyclerView, 2))
        runDrawing(5) { opened.isNotEmpty() }
        assertEquals(R.id.videoCallFragment to 103, opened[0].first to opened[0].second!!.getInt("arPhotoId"))
    }

    /**
     * With nothing collected each page shows its empty text; then a listed card's photo is decrypted and decoded,
     * and one whose photo file is gone shows the broken photo.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a device's image decoder, which fails on what is not an image
    fun emptyPagesAndABrokenPhoto() {
        app.startToHomeMenu()
        var collection = openCollection()
        runDrawing(3)
        assertEquals(listOf(true, true, true), emptyTexts(collection))
        back()

        redeem("Premium Pack", "MOINGPREMIUM0001")
        app.downloadPack(2)
        collect(201, 202)
        val photo = onIo { ar().arPhotoRepository.findPhotoById(201) }!!
        photo.getEncryptPhotoFile(app.activity).delete()
        photo.getOriginalPhotoFile(app.activity).delete()
        collection = openCollection()
        val photos = (collection.fragments[0] as CollectionArPhotoFragment).binding.recyclerView
        runDrawing(5) { photos.adapter!!.itemCount == 3 }
        assertEquals(listOf(false, false, true), emptyTexts(collection))
        assertEquals(listOf(202, 201), items(photos).map { (it as ArPhoto).arPhotoId })
        val (decoded, broken) = (1..2).map { row(photos, it).findViewById<ImageView>(R.id.collectionArPhotoItemExoThumbnailView)!!.drawable }
        assertTrue((decoded as TransitionDrawable).getDrawable(1) is BitmapDrawable)
        val brokenPhoto = app.activity.getDrawable(R.drawable.ic_broken_photo) as GradientDrawable
        assertEquals(brokenPhoto.color!!.defaultColor, (broken as GradientDrawable).color!!.defaultColor)
    }

    /** The specials list: a contest only while all its cards are owned, merged with the call cards, newest first. */
    @Test
    fun specialsListFullyOwnedContestsAndCallCardsNewestFirst() {
        fun contest(id: Int, cards: List<Int>, at: Long) = GarvaVelEntity(id, 1, cards, "", "", "", "", "", "", "", at)
        fun call(id: Int, at: Long) = ArPhoto(id, 1, "", "", "", "", "", "", "N", "N", "N", "N", "", "", "P", 0, true, at, null, null)
        val contests = object : ContestRepository {
            override fun saveContest(garvaVelEntity: GarvaVelEntity) {}
            override fun findContestById(id: Int): GarvaVelEntity? = null
            override fun getContests() = listOf(contest(31, listOf(102, 101), 300), contest(32, listOf(101, 105), 500))
        }
        val owned = listOf(101, 102)
        val photos = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ArPhotoRepository::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            when (method.name) {
                "filterPhotos" -> owned.filter { it in args[0] as List<Int> }
                "loadPhotoList" -> listOf(call(103, 200), call(104, 400))
                else -> throw UnsupportedOperationException(method.name)
            }
        } as ArPhotoRepository
        val specials = SpecialViewModel(contests, photos).specialsLiveData
        runMainLooper(5) { specials.value != null }
        assertEquals(listOf(null to 104, 31 to null, null to 103), specials.value!!.map { it.garvaVelEntity?.id to it.arPhoto?.arPhotoId })
    }

    // ---- the user's hand and the device ----

    /** A finger's tap at the middle of view, while the display draws. */
    private fun tap(view: View) = app.tap(view) { runDrawing(2) }

    private fun back() {
        app.activity.onBackPressedDispatcher.onBackPressed()
        runDrawing(3)
    }

    /** The page's tab; the page change reaches the collection's pageIndex observer. */
    private fun tab(collection: CollectionFragment, page: Int) {
        tap((app.view(R.id.tabLayout) as TabLayout).getTabAt(page)!!.view)
        assertEquals(page, collection.viewModel.pageIndex.value)
        assertTrue(collection.viewModel.pageIndex.hasActiveObservers())
    }

    /**
     * The main looper with the window drawn every tick, as a device's display draws each frame: MotionLayout moves
     * its transitions (the video overlay) only when drawn, which Robolectric does not do by itself.
     */
    private fun runDrawing(seconds: Long, done: () -> Boolean = { false }) {
        val window = app.activity.window.decorView
        val frame = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        runMainLooper(seconds) { window.draw(Canvas(frame)); done() }
    }

    private fun openCollection(): CollectionFragment {
        app.click(app.view(R.id.homeCollectionButton))
        return app.screen() as CollectionFragment
    }

    /** The row of the list's item at position (the header is 0). */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** The rows a page's list holds, below its header. */
    private fun items(list: RecyclerView): List<Any?> = when (val adapter = list.adapter) {
        is PagedDiffAdapter<*, *> -> (1 until adapter.itemCount).map { adapter.getItem(it) }
        else -> (adapter as BaseDiffAdapter<*, *>).differ.currentList
    }

    /** Whether each page shows its empty text. */
    private fun emptyTexts(collection: CollectionFragment) = listOf((collection.fragments[0] as CollectionArPhotoFragment).binding.labelView,
        (collection.fragments[1] as DalvaRioFragment).binding.titleView, (collection.fragments[2] as SpecialFragment).binding.labelView)
        .map { it.visibility == View.VISIBLE }

    private fun ar() = (app.screen() as BaseFragment<*, *>).viewModelFactory.create(ArViewModel::class.java)

    // ---- what other jobs leave behind ----

    /** Job 7: the download screen's row of the paid pack opens the redeem screen, which takes the coupon (added to the stand-in first). */
    private fun redeem(pack: String, coupon: String) {
        app.backend.addCoupon(coupon, 2, 0)
        app.openDownloadScreen()
        app.tap(app.packButton(pack)!!)
        runMainLooper(5) { app.screen() is RedeemFragment }
        val redeem = (app.screen() as RedeemFragment).binding!!
        redeem.redeemTextInputEditText.setText(coupon)
        redeem.redeemConfirmButton.performClick()
        runMainLooper(10) { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        runMainLooper(10) { app.screen() is DownloadFragment }
        app.back()
    }

    /**
     * Job 8's saves: each card found is marked added at the time it is seen (isAdded, addedAt), and a staring
     * contest whose cards are all seen is saved as the AR scan saves it (getGarvaVelEntity).
     */
    private fun collect(vararg cards: Int) {
        val ar = ar()
        app.collect(*cards)
        onIo {
            for (photo in cards.map { ar.arPhotoRepository.findPhotoById(it)!! }.filter { it.isCombination == "Y" }) {
                val combinations: List<Combination> = Gson().fromJson(photo.combinations, object : TypeToken<List<Combination>>() {}.type)
                combinations.filter { it.contentType == "S" && cards.toList().containsAll(it.contentIds) }.forEach { getGarvaVelEntity(ar, it, photo) }
            }
        }
    }
}

/** A device has an H.264 decoder; Robolectric's media codec list is empty. */
private fun addVideoDecoder() {
    MediaCodecUtil.clearDecoderInfoCache()
    ShadowMediaCodec.addDecoder("device.avc.decoder", ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output -> output.put(input) })
    val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) }
    val level = CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51 }
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.avc.decoder").setCapabilities(
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false)
            .setProfileLevels(arrayOf(level)).setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
}

/** A device's SurfaceView holds a surface to draw video on; Robolectric's holder gives none. */
@Implements(SurfaceView::class)
open class DeviceSurfaceView : ShadowSurfaceView() {
    private val deviceSurface = Surface(SurfaceTexture(0))
    private val holder: SurfaceHolder = object : SurfaceHolder by fakeSurfaceHolder {
        override fun getSurface(): Surface = deviceSurface
        override fun getSurfaceFrame() = Rect(0, 0, realView.width, realView.height)
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder
}

/** The GL kind (the contest's and the call's camera previews) shares the holder; pause and resume leave its GL thread alone. */
@Implements(GLSurfaceView::class)
class DeviceGLSurfaceView : DeviceSurfaceView() {
    @Implementation fun onPause() {}
    @Implementation fun onResume() {}
}
