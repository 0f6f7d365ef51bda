package com.dralatix.moing.jobs

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dralatix.moing.AppDriver
import com.dralatix.moing.R
import com.dralatix.moing.runMainLooper
import com.dralatix.moing.ui.download.DownloadFragment
import com.dralatix.moing.ui.redeem.RedeemFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * Job 7: a coupon for the paid pack 2 ("Premium Pack"), entered on the redeem screen that the pack's row on the
 * download screen opens, verified or transferred against the backend stand-in. Its data ships no coupons, so each
 * test adds those it uses (an unused one, one held by the other device of data.json); five wrong tries lock the
 * pack for 300 s.
 */
@RunWith(RobolectricTestRunner::class)
class CouponJobTest {
    private lateinit var app: AppDriver
    private var lastDialog: MaterialDialog? = null

    @After
    fun stop() = app.stop()

    @Test
    fun anUnusedCouponUnlocksThePaidPackAndItsRowShowsIt() {
        app = AppDriver().startToHomeMenu()
        app.backend.addCoupon("MOINGPREMIUM0001", 2, 0)
        openRedeemFromPremiumRow()
        val redeem = app.screen() as RedeemFragment
        val binding = redeem.binding!!
        binding.redeemTextInputEditText.setText("moingpremium0001")
        assertEquals("MOINGPREMIUM0001", binding.redeemTextInputEditText.text.toString())

        binding.redeemConfirmButton.performClick()
        binding.executePendingBindings()
        assertEquals(View.INVISIBLE, binding.redeemConfirmButton.visibility)
        assertEquals(View.VISIBLE, binding.redeemProgressBar.visibility)
        assertEquals("The coupon is registered.", nextDialog())
        assertEquals(View.VISIBLE, binding.redeemConfirmButton.visibility)
        assertEquals(View.GONE, binding.redeemProgressBar.visibility)

        press(WhichButton.POSITIVE)
        runMainLooper(10) { app.screen() is DownloadFragment }
        assertEquals("1", app.query("SELECT holdType FROM ArPacks WHERE id = 2"))
        val download = app.screen() as DownloadFragment
        assertEquals(1, download.downloadConcatLatestAdapter.adapter.findItemById(2)!!.holdType)
        // The unlocked row now downloads: its tap gives the data-usage notice, not the redeem screen.
        app.tap(app.packButton("Premium Pack")!!)
        assertEquals("You are on mobile data, which may cost you. Download anyway?", nextDialog())
        assertTrue(app.screen() is DownloadFragment)
    }

    @Test
    fun shortAndWrongCodesThenTheLockOutAndCloseHidesTheKeyboard() {
        app = AppDriver().startToHomeMenu()
        openRedeemFromPremiumRow()

        // Under 16 characters: the input-error dialog and no request (the stand-in's try count stays 0).
        assertEquals("Enter the 16-character coupon code.", confirm("MOINGPREMIUM000"))
        // With the shipped data no code is valid (the codes below included); five tries lock the pack for 300 s.
        for (tries in 1..4) assertEquals("This code is not valid ($tries failed tries).", confirm("MOINGPREMIUM000$tries"))
        assertEquals("Try again in 5 minutes.", confirm("MOINGPREMIUM9995"))
        assertEquals("Too many attempts", lastDialog!!.view.titleLayout.findViewById<TextView>(R.id.md_text_title)!!.text.toString())
        press(WhichButton.POSITIVE)

        // Close hides the keyboard and goes back.
        val redeem = app.screen() as RedeemFragment
        val field = redeem.binding!!.redeemTextInputEditText
        val keyboard = app.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        field.requestFocus()
        keyboard.showSoftInput(field, 0)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        val toolbar = redeem.binding!!.layoutHeader.toolbar
        app.click((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton })
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
        runMainLooper(5) { app.screen() is DownloadFragment }
        assertTrue(app.screen() is DownloadFragment)
    }

    @Test
    fun aCouponHeldElsewhereIsTransferredHereBackFromTheLockedRowAndIsThenAlreadyUsed() {
        app = AppDriver().startToHomeMenu()
        app.backend.addCoupon("MOINGPREMIUM0002", 2, 1)
        openRedeemFromPremiumRow()

        // Registered on another device: the transfer is offered; taking it registers the coupon here.
        assertEquals("This coupon is registered on another device. Move it to this device?", confirm("MOINGPREMIUM0002"))
        press(WhichButton.POSITIVE)
        assertEquals("The coupon is registered.", nextDialog())
        press(WhichButton.POSITIVE)
        runMainLooper(10) { app.screen() is DownloadFragment }
        assertEquals("1", app.query("SELECT holdType FROM ArPacks WHERE id = 2"))

        // The other device takes it back; after a pull to refresh the row shows the pack locked, and its tap
        // offers the transfer, which the redeem screen carries out (a wrong code counts a try).
        otherDeviceTakes("MOINGPREMIUM0002")
        app.pullToRefresh()
        runMainLooper(15) { app.query("SELECT holdType FROM ArPacks WHERE id = 2") == "2" && premiumRowLocked() }
        assertTrue(premiumRowLocked())
        app.tap(app.packButton("Premium Pack")!!)
        assertEquals("This pack is registered on another device. Move it to this device?", nextDialog())
        press(WhichButton.POSITIVE)
        runMainLooper(5) { app.screen() is RedeemFragment }
        assertEquals(2, (app.screen() as RedeemFragment).navArgs.holeType)
        assertEquals("This code is not valid (1 failed tries).", confirm("MOINGPREMIUM9999"))
        assertEquals("The coupon is registered.", confirm("MOINGPREMIUM0002"))
        press(WhichButton.POSITIVE)
        runMainLooper(10) { app.screen() is DownloadFragment }
        assertEquals("1", app.query("SELECT holdType FROM ArPacks WHERE id = 2"))
        assertEquals(1, (app.screen() as DownloadFragment).downloadConcatLatestAdapter.adapter.findItemById(2)!!.holdType)

        // A list loaded before that registration would still offer the redeem screen; the coupon is this device's.
        app.screen().findNavController().navigate(R.id.actionDownloadToRedeem, bundleOf("dalvaRioId" to 2, "holeType" to 0))
        runMainLooper(5) { app.screen() is RedeemFragment }
        assertEquals("This coupon has already been used.", confirm("MOINGPREMIUM0002"))
    }

    /** The other device of data.json (user 1) moves the coupon code of pack 2 to itself at the stand-in. */
    private fun otherDeviceTakes(code: String) {
        val http = URL(app.backend.baseUrl() + "arapi/5/collection/2/coupon/transfer").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("accesstoken", "other-device-token")
        http.setRequestProperty("userid", "1")
        http.outputStream.use { it.write("couponCode=$code".toByteArray()) }
        assertTrue(http.inputStream.reader().use { it.readText() }.contains("\"status\":1"))
    }

    /** From the home menu: the download screen, then a finger's tap on the Premium Pack's download button. */
    private fun openRedeemFromPremiumRow() {
        app.openDownloadScreen()
        app.tap(app.packButton("Premium Pack")!!)
        runMainLooper(5) { app.screen() is RedeemFragment }
        assertTrue(app.screen() is RedeemFragment)
    }

    /** Whether the Premium Pack's row shows the lock of a pack held on another device. */
    private fun premiumRowLocked(): Boolean {
        var row = app.packButton("Premium Pack") ?: return false
        while (row.parent !is RecyclerView) row = row.parent as View
        return row.findViewById<View>(R.id.latestItemLockedLayout)!!.isShown
    }

    /** Enters code on the redeem screen, presses confirm and gives back the message of the dialog that answers. */
    private fun confirm(code: String): String {
        if (lastDialog?.isShowing == true) press(WhichButton.POSITIVE)
        val binding = (app.screen() as RedeemFragment).binding!!
        binding.redeemTextInputEditText.setText(code)
        binding.redeemConfirmButton.performClick()
        return nextDialog()
    }

    /** The message of the next dialog that shows. */
    private fun nextDialog(): String {
        runMainLooper(10) { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.let { it !== lastDialog && it.isShowing } == true }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog !== lastDialog && dialog.isShowing)
        lastDialog = dialog
        return dialog.view.contentLayout.findViewById<TextView>(R.id.md_text_message)!!.text.toString()
    }

    private fun press(button: WhichButton) {
        lastDialog!!.getActionButton(button).performClick()
        runMainLooper(2) { !lastDialog!!.isShowing }
    }
}
