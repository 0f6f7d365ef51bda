/*
 * Holds the views of a download list row, mapped into thirteen slots with the root at slot 0, and
 * binds no values to them. setVariable stores nothing, there are no observed fields, and
 * executeBindings only clears the dirty flags. The binding therefore serves as typed access to the
 * row's views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.R;

public class DownloadItemBinding extends DownloadItemBaseBinding {
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with the single bit
     * 0x1.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout root;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.downloadItemView, 1);
        DownloadItemBinding.sViewsWithIds.put(R.id.downloadItemThumbnailCardView, 2);
        DownloadItemBinding.sViewsWithIds.put(R.id.downloadItemThumbnailView, 3);
        DownloadItemBinding.sViewsWithIds.put(R.id.downloadItemLockedLayout, 4);
        DownloadItemBinding.sViewsWithIds.put(R.id.downloadItemRightLayout, 5);
        DownloadItemBinding.sViewsWithIds.put(R.id.downloadItemTextLayout, 6);
        DownloadItemBinding.sViewsWithIds.put(R.id.downloadItemProductNameTextView, 7);
        DownloadItemBinding.sViewsWithIds.put(R.id.downloadItemGroupNameTextView, 8);
        DownloadItemBinding.sViewsWithIds.put(R.id.downloadItemDownloadLayout, 9);
        DownloadItemBinding.sViewsWithIds.put(R.id.downloadItemLoadingView, 10);
        DownloadItemBinding.sViewsWithIds.put(R.id.downloadItemDownloadButton, 11);
        DownloadItemBinding.sViewsWithIds.put(R.id.lineView, 12);
    }
    
    public DownloadItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, DownloadItemBinding.sViewsWithIds));
    }
    
    // Receives the views already mapped from the layout, so they can be handed to the super constructor.
    private DownloadItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // Zero observed-field slots are reserved. The arguments follow the base constructor's
        // parameter order rather than slot order, so slot 11 (the download button) comes first and
        // slot 12 (the line view) last.
        super(bindingComponent, view, 0, (ImageView)mapBindings[11], (FrameLayout)mapBindings[9], (TextView)mapBindings[8], (CircularProgressBar)mapBindings[10], (LinearLayout)mapBindings[4], (TextView)mapBindings[7], (ConstraintLayout)mapBindings[5], (LinearLayout)mapBindings[6], (MaterialCardView)mapBindings[2], (ImageView)mapBindings[3], (MaterialCardView)mapBindings[1], (FrameLayout)mapBindings[12]);
        (this.root = (LinearLayout)mapBindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets code that holds only the row view look
        // the binding up again.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Every variable id is reported as handled, and the value is dropped.
        return true;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, a pass only resets the flags, so hasPendingBindings turns false.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable is ever registered, so no field change is claimed.
        return false;
    }
}
