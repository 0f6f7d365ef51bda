/*
 * Binds a video item layout with three slots: the root container in slot 0, and the card and
 * thumbnail by id. It accepts variable 4 as a VideoViewModel but registers no observables.
 * executeBindings() only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.R;

import app.collection.video.VideoViewModel;

/**
 * DataBinding
 */
public class VideoFragmentBinding extends VideoFragmentBaseBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Ids map to slots 1 and 2. Slot 0 is the root container, which is found by its tag.
        VIEWS_WITH_IDS.put(R.id.videoCardView, 1);
        VIEWS_WITH_IDS.put(R.id.videoExoThumbnailView, 2);
    }

    public VideoFragmentBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VideoFragmentBinding.VIEWS_WITH_IDS));
    }

    private VideoFragmentBinding(DataBindingComponent component, View root, final Object[] bindings) {
        // init
        super(component, root, 0, (MaterialCardView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[0]);
        // Replaced with 2 by invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;

        // init views
        this.container.setTag(null);
        // init event
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variable, final Object value) {
        if (4 == variable) {
            // The cast throws ClassCastException for a value of another type. Nothing is stored.
            final VideoViewModel fragment = (VideoViewModel) value;
            return true;
        }
        // Any id other than 4 returns false, which tells the caller the variable was not handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending state. No view is written here.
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
            // Any non-zero value keeps hasPendingBindings() true until the next executeBindings().
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
