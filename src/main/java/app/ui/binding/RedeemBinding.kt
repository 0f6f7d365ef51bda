/*
 * Binds the redeem screen's views and variables, and runs its confirm action. Setters, setVariable
 * and the isBusy observer only OR bits into mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits in one locked step and updates only
 * the views whose masks match. The init block calls invalidateAll, so the first pass attaches the
 * click listener and sets visibility. A confirm tap goes through ClickHandler into
 * _internalCallbackOnClick, which checks the entered code and then either transfers it or starts
 * verification on the view model.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.collection.model.CouponVerification
import app.collection.model.TryCount
import app.redeem.RedeemViewModel
import app.redeem.VerifyCouponFailureAction
import app.redeem.VerifyCouponSuccessAction
import app.game.model.HeaderData
import app.ui.binding.callback.ClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.logger.Logger
import com.dralatix.moing.BR
import com.dralatix.moing.R

/**
 * Binds the redeem screen. Dirty bits: 0x01 isBusy, 0x02 header, 0x04 holdType, 0x08 dalvaRioId,
 * 0x10 headerData, 0x20 viewModel, 0x40 full invalidate.
 */
class RedeemBinding
/**
 * The array comes from mapBindings, and each index cast here must agree with the companion tables:
 * slot 4 is the included header and slots 5 to 9 are the id-mapped views.
 */
private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    _viewsToBeBound: Array<Any>
) : RedeemBaseBinding(_bindingComponent, _root, 2,
        _viewsToBeBound[4] as LayoutHeaderBinding,
        _viewsToBeBound[5] as ConstraintLayout,
        _viewsToBeBound[2] as MaterialButton,
        _viewsToBeBound[9] as TextView,
        _viewsToBeBound[3] as ContentLoadingProgressBar,
        _viewsToBeBound[8] as TextInputEditText,
        _viewsToBeBound[7] as TextInputLayout,
        _viewsToBeBound[6] as TextView), ClickHandler.ClickCallback {
    // Starts with every bit set, but init's invalidateAll replaces it with the full-invalidate bit
    // before any binding pass.
    @JvmField
    var mDirtyFlags : Long = -1L

    // views
    val coordinatorLayout : CoordinatorLayout = _viewsToBeBound[0] as CoordinatorLayout
    val constraintLayout : ConstraintLayout = _viewsToBeBound[1] as ConstraintLayout

    val confirmClickListener : View.OnClickListener

    // The variables and the view model are read first; with no view model bound, the tap does
    // nothing.
    override fun _internalCallbackOnClick(sourceId : Int, view : View) {
        val dalvaRioId = this.dalvaRioId
        val holdType = this.holdType
        val vm = viewModel ?: return

        with(vm) {
            with(redeemTextInputEditText) {
                this ?: return
                val dalvaRioIdValue : Int = dalvaRioId
                val holdTypeValue : Int = holdType
                // Throws if the field has no Editable.
                val codeText = text!!
                Logger.d("onClickConfirmButton dalvaRioId : $dalvaRioIdValue, holdType : $holdTypeValue")

                // The length test uses the untrimmed text, so a code padded with spaces to 16
                // characters passes here, yet verification receives it trimmed. A 15-character
                // entry instead posts a fixed CouponVerification straight to verifyCouponResult
                // and calls neither use case.
                when {
                    codeText.length < 16 -> verifyCouponResult.value = CouponVerification(9999, TryCount(-1, -1))
                    // Hold type 2 goes to transfer with the raw, untrimmed text.
                    holdTypeValue == 2 -> transferCoupon(dalvaRioIdValue, codeText.toString())
                    else -> {
                        // The registered isBusy observer marks bit 0x01, so the next pass hides
                        // the button and shows the progress bar.
                        isBusy.set(true)
                        with(verifyCouponUseCase) {
                            verificationCollectionId = dalvaRioIdValue
                            verificationCollectionKey = codeText.toString().trim()
                            subscribe(VerifyCouponSuccessAction(vm), VerifyCouponFailureAction(vm))
                        }
                    }
                }
            }
        }
    }

    init {
        // Registers the included header so that its changes arrive at onFieldChange as local field
        // 1.
        setContainedBinding(layoutHeader)
        coordinatorLayout.tag = null
        constraintLayout.tag = null
        redeemConfirmButton.tag = null
        redeemProgressBar.tag = null

        // Lets the root view be mapped back to this binding.
        _root.setTag(R.id.dataBinding, this)
        // Source id 1 is passed, but _internalCallbackOnClick never reads it.
        confirmClickListener = ClickHandler(this, 1)

        invalidateAll()
    }

    constructor(_bindingComponent: DataBindingComponent?, _root: View)
            : this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds))

    companion object {
        // Included Layouts
        private val sIncludes = ViewDataBinding.IncludedLayouts(10)
        val sViewsWithIds = SparseIntArray()

        init {
            // Index 1, the inner ConstraintLayout, hosts layout_header, which lands in slot 4 of
            // the views array.
            sIncludes.setIncludes(1, arrayOf("layout_header"), intArrayOf(4), intArrayOf(R.layout.layout_header))
            // These ids fill slots 5 to 9, matching the casts passed to the base constructor.
            sViewsWithIds.put(R.id.redeemBodyLayout, 5)
            sViewsWithIds.put(R.id.redeemTitleView, 6)
            sViewsWithIds.put(R.id.redeemTextInputLayout, 7)
            sViewsWithIds.put(R.id.redeemTextInputEditText, 8)
            sViewsWithIds.put(R.id.redeemContentView, 9)
        }
    }

    override fun setLifecycleOwner(lifecycleOwner : LifecycleOwner?) {
        // The header binding gets the same owner, so both bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner)
        layoutHeader.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        var _dirtyFlags : Long
        var isBusy : ObservableBoolean? = null
        var confirmButtonVisibility = 0
        var progressBarVisibility = 0
        // Reading and clearing happen together, so bits set during this pass stay for the next
        // one.
        synchronized(this) {
            _dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val headerData = this.headerData
        val viewModelData = viewModel
        // Mask 0x61 covers isBusy, viewModel and full invalidate. With isBusy true, the button
        // becomes INVISIBLE (4) and the progress bar VISIBLE (0). With it false, the button is
        // VISIBLE (0) and the bar GONE (8). A null view model or a null isBusy counts as not busy.
        if (_dirtyFlags and 0x61L != 0L) run {
            if (viewModelData != null) isBusy = viewModelData.isBusy
            // Re-registers local field 0 on the current isBusy, so a new view model moves the
            // observer to its own field and null clears it.
            updateRegistration(0, isBusy)
            val busy = isBusy?.get() ?: false
            if (_dirtyFlags and 0x61L != 0L) {
                _dirtyFlags = if (busy) {
                    _dirtyFlags or 0x100L or 0x400L
                } else {
                    _dirtyFlags or 0x80L or 0x200L
                }
            }
            confirmButtonVisibility = if (busy) 4 else 0
            progressBarVisibility = if (busy) 0 else 8
        }
        // The listener is attached only on a full invalidate, which init triggers once.
        if (_dirtyFlags and 0x40L != 0L) run {
            redeemConfirmButton.setOnClickListener(confirmClickListener)
        }
        if (_dirtyFlags and 0x61L != 0L) run {
            redeemConfirmButton.visibility = confirmButtonVisibility
            redeemProgressBar.visibility = progressBarVisibility
        }
        // 0x50 is headerData or full invalidate.
        if (_dirtyFlags and 0x50L != 0L) run {
            layoutHeader.setItem(headerData)
        }
        // Runs the header binding's own pending work in this same pass.
        executeBindingsOn(layoutHeader)
    }

    override fun hasPendingBindings() : Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Pending work in the included header also counts.
        if (layoutHeader.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough, because 0x40 is part of every mask
            // executeBindings tests.
            mDirtyFlags = 0x40L
        }
        layoutHeader.invalidateAll()
        requestRebind()
    }

    // Local ids match the registrations, with 0 for isBusy and 1 for the header; any other id is
    // ignored and returns false.
    override fun onFieldChange(localFieldId : Int, item : Any?, fieldId : Int) : Boolean {
        when (localFieldId) {
            0 -> return onObserveIsBusy(item, fieldId)
            1 -> return onChangeLayoutHeader(item, fieldId)
        }
        return false
    }

    private fun onObserveIsBusy(item : Any?, fieldId : Int) : Boolean {
        // Only whole-object notices (BR._all) mark the bit; other field ids return false.
        return when (fieldId) {
            BR._all -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x01L }
                true
            }
            else -> false
        }
    }

    private fun onChangeLayoutHeader(item : Any?, fieldId : Int) : Boolean {
        return when (fieldId) {
            BR._all -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x02L }
                true
            }
            else -> false
        }
    }

    // Each setter stores its value, marks its own dirty bit, notifies with its variable id and
    // requests a rebind.
    override fun setHeaderData(value : HeaderData?) {
        headerData = value
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun setHoldType(value : Int?) {
        holdType = value
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x04L }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setDalvaRioId(value : Int?) {
        dalvaRioId = value
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x08L }
        notifyPropertyChanged(1)
        requestRebind()
    }

    // Variable ids are 1 dalvaRioId, 2 headerData, 3 holdType and 4 viewModel; the view model path
    // repeats the setter steps inline with bit 0x20. An unknown id returns false, and a value of
    // the wrong type throws on the cast.
    override fun setVariable(variable : Int, value : Any?) : Boolean {
        when(variable) {
            1 -> { setDalvaRioId(value as Int?); return true }
            3 -> { setHoldType(value as Int?); return true }
            4 -> {
                viewModel = value as RedeemViewModel?

                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }

                notifyPropertyChanged(4)

                requestRebind()
                return true
            }
            2 -> { setHeaderData(value as HeaderData?); return true }
        }
        return false
    }
}
