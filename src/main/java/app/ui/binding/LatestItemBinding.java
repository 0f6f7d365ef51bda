/*
 * Binds a list item layout with 11 views, all handed to ProgressItemBinding. It has no variables
 * and no observables. Its dirty flags only mark the pending first pass, and executeBindings()
 * writes no views.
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

/**
 * DataBinding
 */
public class LatestItemBinding extends ProgressItemBinding {
    /**
     * Ids map to slots 1 to 10. Slot 0 is the root card, which is found by its tag.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.latestItemThumbnailCardView, 1);
        VIEWS_WITH_IDS.put(R.id.latestItemThumbnailView, 2);
        VIEWS_WITH_IDS.put(R.id.latestItemLockedLayout, 3);
        VIEWS_WITH_IDS.put(R.id.latestItemBottomLayout, 4);
        VIEWS_WITH_IDS.put(R.id.latestItemTextLayout, 5);
        VIEWS_WITH_IDS.put(R.id.latestItemProductNameTextView, 6);
        VIEWS_WITH_IDS.put(R.id.latestItemGroupNameTextView, 7);
        VIEWS_WITH_IDS.put(R.id.latestItemDownloadLayout, 8);
        VIEWS_WITH_IDS.put(R.id.latestItemLoadingView, 9);
        VIEWS_WITH_IDS.put(R.id.latestItemDownloadButton, 10);
    }

    public LatestItemBinding(DataBindingComponent component, final View root) {
        // 11 is the slot count, 0 to 10, that mapBindings() fills.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, LatestItemBinding.VIEWS_WITH_IDS));
    }

    /**
     * Passes 0 observable slots, so updateRegistration() is never used here.
     */
    private LatestItemBinding(DataBindingComponent component, final View root, final Object[] bindings) {
        // init
        super(component, root, 0, (ConstraintLayout) bindings[4], (ImageView) bindings[10], (FrameLayout) bindings[8], (TextView) bindings[7], (CircularProgressBar) bindings[9], (LinearLayout) bindings[3], (TextView) bindings[6], (ConstraintLayout) bindings[5], (MaterialCardView) bindings[1], (ImageView) bindings[2], (MaterialCardView) bindings[0]);
        // Replaced with 1 by invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;

        // init views
        this.cardView.setTag(null);
        // init event
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending state, since there is nothing to write.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
