/*
 * Concrete binding for the AR layout. It tracks pending work in mDirtyFlags: 0x1 when
 * arState.isProcessing changes, 0x2 when arState itself is set, and 0x4 for a full rebind.
 * executeBindings takes and clears the flags under a lock, observes arState.isProcessing again,
 * and passes its value to ViewStyler.setRecordImage for the overlay image. It attaches mCallback5
 * to cornerImage only on a full rebind. A corner tap reaches _internalCallbackOnClick through
 * ClickHandler and navigates up when an arState is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ar.recognition.ArViewModel;
import app.ui.ViewStyler;
import app.ui.base.BaseViewModel;
import app.ui.binding.callback.ClickHandler;

import com.google.ar.sceneform.ArSceneView;
import com.dralatix.moing.R;

public class ArSceneBindingImpl extends ArBaseBinding implements ClickHandler.ClickCallback {

  /**
   * Maps view ids to their slot in the array from mapBindings. Slots 0 to 2 are not listed here;
   * those views are found by tag instead, and the constructor clears their tags.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arSceneView, 3);
    sViewsWithIds.put(R.id.touchLayout, 4);
    sViewsWithIds.put(R.id.blackView, 5);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll call replaces this with 4.
   */
  public long mDirtyFlags = -1L;

  public final android.view.View.OnClickListener mCallback5;

  public ArSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has 6 slots, and the private constructor casts slots 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ArSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count 1 matches the single observed field, arState.isProcessing, handled in
    // onFieldChange().
    super(bindingComponent, root, 1
        , (ArSceneView) bindings[3]
        , (FrameLayout) bindings[5]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[4]
        );
    this.cornerImage.setTag(null);
    this.rootLayout.setTag(null);
    this.overlayImage.setTag(null);
    root.setTag(R.id.dataBinding, this);

    // The id 1 comes back as sourceId in _internalCallbackOnClick, which does not branch on it.
    this.mCallback5 = new ClickHandler(this, 1);
    invalidateAll();
  }

  // marks all bindings dirty and requests a rebind
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit and the only one that attaches the click listener in executeBindings().
        mDirtyFlags = 4;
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

  // sets the AR state (variable id 4)
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
      this.mArState = (ArViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(4);
      requestRebind();
    }
    else {
      // Any other id returns false, which tells the caller this layout has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  // handles a change of an observed field
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeArStateIsProcessing((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeArStateIsProcessing(ObservableBoolean ArStateIsProcessing, int fieldId) {
    // Only fieldId 0 marks the field dirty. Any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // applies the pending bindings to the views
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so changes that arrive during this pass
      // set new bits and schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean arStateIsProcessingValue = false;
    BaseViewModel arState = mArState;
    ObservableBoolean arStateIsProcessing = null;

    if ((dirtyFlags & 0x7L) != 0) {



                // read arState.isProcessing
                arStateIsProcessing = (arState != null) ? arState.isProcessing : null;
            // Observation of local field 0 moves to the current observable. When arState is null,
            // null is passed and nothing is observed.
            updateRegistration(0, arStateIsProcessing);


            if((dirtyFlags & 0x7L) != 0) {
                if(arStateIsProcessing != null) {
                    // read the value of arState.isProcessing
                    arStateIsProcessingValue = arStateIsProcessing.get();
                }
            }
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.cornerImage.setOnClickListener(mCallback5);
    }
    // Example: after only setVariable the flags are 0x2. 2 & 0x7 is 2, so the overlay is restyled,
    // but 2 & 0x4 is 0, so the click listener is not set again.
    if ((dirtyFlags & 0x7L) != 0) {

        ViewStyler.setRecordImage(this.overlayImage, arStateIsProcessingValue);
    }
  }
  // click callback: navigates back when the AR state is set
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // arState
    ArViewModel arState = mArState;
    // arState != null
    boolean arStateJavaLangObjectNull = false;



    // A tap before arState is set does nothing.
    arStateJavaLangObjectNull = (arState) != (null);
    if (arStateJavaLangObjectNull) {



        NavController controller = Navigation.findNavController(callbackArg_0);
        controller.navigateUp();
    }
  }
}
