/*
 * Coupon redemption screen. Navigation arguments are copied into the binding, and the input is
 * forced to upper case. A close button hides the keyboard and navigates up. Two view-model
 * LiveData results drive dialogs: each status code picks one dialog. After handling a result, the
 * observer posts a status -1 value back to the same LiveData. A -1 callback returns at once, so
 * each real result shows its dialog once and is not replayed when the view is recreated. Failure
 * dialogs switch from a remaining-tries message to a lockout message at five tries.
 */
package com.dralatix.moing.ui.redeem

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.collection.model.CouponTransfer
import app.collection.model.CouponVerification
import app.collection.model.TryCount
import app.redeem.RedeemConfirmAction
import app.redeem.RedeemFragmentArgs
import app.redeem.RedeemDialogCallback
import app.redeem.RedeemViewModel
import app.game.model.HeaderData
import app.ui.base.BaseFragment
import app.ui.binding.RedeemBaseBinding
import app.util.setSupportActionBar
import app.util.supportActionBar
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.transition.MaterialSharedAxis
import com.orhanobut.logger.Logger
import com.dralatix.moing.R

class RedeemFragment : BaseFragment<RedeemViewModel, RedeemBaseBinding>(R.layout.fragment_redeem, RedeemViewModel::class) {

    /**
     * navArgs reads the fragment's arguments lazily on first access, so it is valid only once
     * arguments have been set.
     */
    val navArgs by navArgs<RedeemFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setEnterTransition(MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 300L })
        setReturnTransition(MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { duration = 300L })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        postponeEnterTransition()

        // Fragment animation will start when preDraw() is called.
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        Logger.d("WebFragment initView()")

        with(binding) {
            // navArgs.holeType is passed to setHoldType as named in the binding.
            setDalvaRioId(navArgs.dalvaRioId)

            setHoldType(navArgs.holeType)

            val headerData = HeaderData(title = getString(R.string.fragment_redeem_header_title))

            setHeaderData(headerData)

            // Set Toolbar
            val toolbar = layoutHeader.toolbar
            toolbar.also {
                this@RedeemFragment.setSupportActionBar(it)

                val actionBar = this@RedeemFragment.supportActionBar
                actionBar?.apply {
                    setDisplayShowTitleEnabled(false)
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }

                it.setBackgroundColor(Color.TRANSPARENT)
                it.setNavigationIcon(R.drawable.btn_close)
                // The keyboard is hidden with the toolbar's window token before navigating up, so
                // it does not stay open over the previous screen.
                it.setNavigationOnClickListener { _ ->

                    // Hide the soft keyboard before leaving
                    val inputManager = toolbar.context.getSystemService (Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(toolbar.windowToken, 0)

                    val navController = this@RedeemFragment.findNavController()

                    navController.navigateUp()
                }
            }

            // += appends AllCaps to the existing filter array, keeping any filters the layout
            // already set.
            redeemTextInputEditText.filters += InputFilter.AllCaps()
        }

        viewModel.verifyCouponResult.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(result: Any?) {
                // The value is cast without a check, so a null or non-CouponVerification value
                // throws ClassCastException.
                val couponVerification = result as CouponVerification

                Logger.d("verifiedCouponResult : $couponVerification")

                // Status -1 is the reset marker posted below; returning early skips the re-post,
                // which would otherwise keep posting. Statuses not listed here show nothing and
                // only reset.
                when(couponVerification.status) {
                    -1 -> return
                    0 -> { // 실패
                        showFailVerifyDialog(couponVerification.tryCount)
                    }
                    1 -> { // 성공
                        showSuccessDialog()
                    }
                    2 -> { // 기등록된 쿠폰
                        this@RedeemFragment.activity?.let {
                            MaterialDialog(it).apply {
                                message(R.string.fragment_redeem_duplication_dialog_content)
                                // The transfer button hands control to RedeemDialogCallback with
                                // this fragment.
                                positiveButton(R.string.dialog_transfer, null, RedeemDialogCallback(this@RedeemFragment))

                                negativeButton(null, null) { }
                            }.show()
                        }
                    }
                    3 -> {
                        this@RedeemFragment.activity?.let {
                            MaterialDialog(it).apply {
                                message(R.string.fragment_redeem_already_redeemed_dialog_content)
                                positiveButton(R.string.dialog_ok, null) { }
                            }.show()
                        }
                    }
                    9999 -> { // 입력 오류
                        this@RedeemFragment.activity?.let {
                            MaterialDialog(it).apply {
                                message(R.string.fragment_redeem_input_error_dialog_content)
                                positiveButton(R.string.dialog_ok, null) { }
                            }.show()
                        }
                    }
                }

                // postValue delivers later on the main thread. Replacing the result with -1 means
                // LiveData's redelivery of the latest value to a new observer triggers no dialog.
                viewModel.verifyCouponResult.postValue(CouponVerification(
                    status = -1,
                    tryCount = TryCount(-1, -1)
                ))
            }

        })

        viewModel.transferCouponResult.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(result: Any?) {
                val couponTransfer = result as CouponTransfer

                Logger.d("verifiedCouponResult : $couponTransfer")

                // Only 0 and 1 lead to a dialog here; a failed transfer reuses the verification
                // failure dialog, driven by its tryCount.
                when(couponTransfer.status) {
                    -1 -> return
                    0 -> { // 실패
                        showFailVerifyDialog(couponTransfer.tryCount)
                    }
                    1 -> { // 성공
                        showSuccessDialog()
                    }
                }

                // Same reset as for verification, so a transfer result is not shown again on
                // re-observation.
                viewModel.transferCouponResult.postValue(CouponTransfer(
                    status = -1,
                    tryCount = TryCount(-1, -1)
                ))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBindingCleared() {}

    /**
     * If the fragment has no activity, no dialog is shown.
     */
    private fun showSuccessDialog() {
        activity?.let { it ->
            MaterialDialog(it).apply {
                message(R.string.fragment_redeem_success_dialog_content)

                // Unlike the other dialogs, this one calls cancelable(false) and confirms through
                // RedeemConfirmAction.
                cancelable(false)

                positiveButton(R.string.dialog_ok, null,
                    RedeemConfirmAction(this@RedeemFragment)
                )
            }.show()
        }
    }

    private fun showFailVerifyDialog(tryCount: TryCount) {
        Logger.d("showFailVerifyDialog : $tryCount")

        // The threshold is inclusive: a count of 5 already shows the lockout dialog, and a count
        // of 4 shows the retry dialog.
        if (tryCount.count >= 5) { // try count over
            activity?.let {
                MaterialDialog(it).apply {
                    title(R.string.fragment_redeem_try_count_fail_verify_dialog_title)
                    // expire is divided by 60 with integer division and raised to at least 1. For
                    // example, expire 45 gives 0, shown as 1, and expire 150 gives 2.
                    message(null, it.getString(R.string.fragment_redeem_try_count_fail_verify_dialog_content, (if(((tryCount.expire).div(60)) == 0) 1 else ((tryCount.expire).div(60)))))

                    positiveButton(R.string.dialog_ok, null) { }
                }.show()
            }
        } else {
            activity?.let {
                MaterialDialog(it).apply {
                    title(R.string.fragment_redeem_fail_verify_dialog_title)
                    // The current tryCount.count is the format argument of the retry message.
                    message(null, it.getString(R.string.fragment_redeem_fail_verify_dialog_content, tryCount.count))

                    positiveButton(R.string.dialog_ok, null) { }
                }.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
