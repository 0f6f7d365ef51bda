package app.ui.binding;

import android.view.View;
import android.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralatix.moing.R;

public class DownloadHeaderBinding extends DownloadHeaderBaseBinding {
  public long mDirtyFlags = -1L;

  public DownloadHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 of the single-entry array becomes the toolbar field. Any other view type there fails
    // this cast.
    super(bindingComponent, root, 0, (Toolbar) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.toolbar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // marks all bindings dirty and requests a rebind
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the only dirty bit this layout uses. executeBindings() clears it.
        mDirtyFlags = 1;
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

  // this layout has no variables
  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Returns true for every id, so any variable is reported as accepted and then ignored.
      return true;
  }

  // no observed fields
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Always false: there is no observed field whose change needs a rebind.
        return false;
    }
    return false;
  }

  // nothing to bind, only clears the dirty flags
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
