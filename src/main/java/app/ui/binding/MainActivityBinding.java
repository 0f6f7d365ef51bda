package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.download.handler.MainViewModel;
import app.ui.base.BaseViewModel;

import com.dralatix.moing.R;

public class MainActivityBinding extends MainActivityBaseBinding {

  public long mDirtyFlags = -1L;

  public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count 2 matches the two observed fields handled in onFieldChange(): 0 is rootDetected, 1
    // is isProcessing.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[0]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[1]
        );
    this.contentFrame.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // marks all bindings dirty and requests a rebind
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 means a full rebind. Both masks in executeBindings(), 0xd and 0xe, include it, so both views
        // are refreshed.
        mDirtyFlags = 8;
    }
    requestRebind();
  }

  // whether any bindings are still pending
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // sets the view model (variable id 4)
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
      this.mVm = (MainViewModel) variable;
      synchronized(this) {
        // Bit 0x4 marks a new view model, so both observed fields are read again.
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(4);
      requestRebind();
    }
    else {
      // Any other id is rejected, so the caller knows the variable does not belong to this layout.
      variableSet = false;
    }
      return variableSet;
  }

  // handles a change of an observed field
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmRootDetected((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeVmIsProcessing((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmRootDetected(ObservableBoolean VmRootDetected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x1: rootDetected changed. Only the mask 0xd (0x1|0x4|0x8) reacts to it.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmIsProcessing(ObservableBoolean VmIsProcessing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x2: isProcessing changed. Only the mask 0xe (0x2|0x4|0x8) reacts to it.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  // applies the pending bindings to the views
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Take the flags and clear them under the lock. Changes that arrive while binding then set
    // fresh bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int vmRootDetectedViewVISIBLEViewGONE = 0;
    int vmIsProcessingViewVISIBLEViewGONE = 0;
    boolean vmRootDetected = false;
    BaseViewModel vm = mVm;
    ObservableBoolean vmRootDetected1 = null;
    boolean vmIsProcessing = false;
    ObservableBoolean vmIsProcessing1 = null;


    if ((dirtyFlags & 0xfL) != 0) {


        if ((dirtyFlags & 0xdL) != 0) {

                // read vm.rootDetected
                vmRootDetected1 = (vm != null) ? vm.rootDetected : null;
            updateRegistration(0, vmRootDetected1);


            if ((dirtyFlags & 0xdL) != 0) {
                if(vmRootDetected1 != null) {
                    // read the value of vm.rootDetected
                    vmRootDetected = vmRootDetected1.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(vmRootDetected) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // 0 is View.VISIBLE and 8 is View.GONE. A null vm or null field leaves the value
                // false, which hides contentFrame.
                vmRootDetectedViewVISIBLEViewGONE = ((vmRootDetected) ? (0) : (8));
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {

                // read vm.isProcessing
                vmIsProcessing1 = (vm != null) ? vm.isProcessing : null;
            updateRegistration(1, vmIsProcessing1);


            if ((dirtyFlags & 0xeL) != 0) {
                if(vmIsProcessing1 != null) {
                    // read the value of vm.isProcessing
                    vmIsProcessing = vmIsProcessing1.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmIsProcessing) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                vmIsProcessingViewVISIBLEViewGONE = ((vmIsProcessing) ? (0) : (8));
            }
        }
    }
    // Example: after invalidateAll() the flags are 8, and 8 & 0xd = 8, so contentFrame is updated. After only
    // 0x2, 2 & 0xd = 0, so it is skipped.
    if ((dirtyFlags & 0xdL) != 0) {

        this.contentFrame.setVisibility(vmRootDetectedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.imageView.setVisibility(vmIsProcessingViewVISIBLEViewGONE);
    }
  }
}
