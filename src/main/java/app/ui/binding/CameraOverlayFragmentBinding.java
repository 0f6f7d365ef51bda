/*
 * Connects the camera overlay views to an ArVideoViewModel. Setting the view model, or a change in
 * its isProcessing observable, only marks dirty bits: 1 for isProcessing, 2 for a new view model
 * and 4 for invalidateAll. The next executeBindings pass re-registers that observable and redraws
 * the record button from it, and on a full invalidate it also attaches the close-button listener.
 * A close-button click reaches _internalCallbackOnClick through the ClickHandler and launches
 * CloseButtonClickCoroutine in the view model's scope.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import app.ar.recognition.ArVideoViewModel;
import app.ar.recognition.CloseButtonClickCoroutine;
import app.ui.binding.callback.ClickHandler;
import app.ui.ViewStyler;
import app.ui.base.BaseViewModel;
import com.orhanobut.logger.Logger;

import com.dralatix.moing.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class CameraOverlayFragmentBinding extends CameraOverlayBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    public final View.OnClickListener clickListener;

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reading the field once into a local keeps the null check and the launch on the same
        // object, even if setVariable replaces it meanwhile. With no view model the click does
        // nothing, and sourceId is not consulted.
        ArVideoViewModel arVideoViewModel = this.arVideoViewModel;

        if (arVideoViewModel != null) {
            Logger.d("onClickCloseButton");
            BuildersKt.launch(ViewModelKt.getViewModelScope(arVideoViewModel), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> new CloseButtonClickCoroutine(arVideoViewModel).invoke(continuation));
        }
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.touchLayout, 3);
        VIEW_IDS.put(R.id.testButton, 4);
        VIEW_IDS.put(R.id.cameraIntrinsicsView, 5);
        VIEW_IDS.put(R.id.blackView, 6);
    }

    public CameraOverlayFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    // Takes the views mapped once by mapBindings
    private CameraOverlayFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1,
                    (FrameLayout) bindings[6],
                    (TextView) bindings[5],
                    (ImageView) bindings[2],
                    (ConstraintLayout) bindings[0],
                    (ImageView) bindings[1],
                    (ImageView) bindings[4],
                    (MotionLayout) bindings[3]);
        // Clears the tags that mapBindings used to find these views, and the dataBinding tag on
        // the root lets this binding be looked up from the view.
        this.panelLayout.setTag(null);
        this.recordButton.setTag(null);
        this.closeButton.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Created before invalidateAll, so bit 4 of the first pass attaches it to closeButton.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;

        // Only id 4 is handled: it marks bit 2 and requests a rebind. Any other id returns false,
        // so the caller knows the variable was not consumed.
        if (4 == variableId) {
            this.arVideoViewModel = (ArVideoViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(4);
            requestRebind();
            result = true;
        } else {
           result = false;
        }

        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BaseViewModel viewModel = this.arVideoViewModel;
        ObservableBoolean processingState = null;
        boolean isProcessing = false;

        if ((7 & dirtyFlags) != 0) {
            if (viewModel != null) {
                processingState = viewModel.isProcessing;
            }

            // Passing null when there is no view model or observable drops the earlier
            // registration in slot 0, so a replaced view model's isProcessing stops setting bit 1.
            updateRegistration(0, processingState);
            if (processingState != null) {
                isProcessing = processingState.get();
            }
        }
        if ((4 & dirtyFlags) != 0) {

            this.closeButton.setOnClickListener(this.clickListener);
        }
        if ((7 & dirtyFlags) != 0) {
            // Example: setVariable with a view model whose isProcessing is true leaves the flags
            // at 2. Mask 7 matches, so this runs with true; mask 4 does not, so the listener is
            // not reattached.
            ViewStyler.setRecordImage(this.recordButton, isProcessing);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits 1 and 2 are discarded. Mask 7 in executeBindings
            // includes bit 4, so a full pass still covers them.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Only slot 0 with fieldId 0 counts. Returning true makes ViewDataBinding schedule
                // a rebind, which then reads isProcessing again under mask 7.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
            default:
                return false;
        }
    }
}
