/*
 * Shows the special collection's label only while the view model's loading state is true. Three
 * events set dirty bits: a change of the observed loading state sets 0x1, setting the view model
 * sets 0x2, and invalidateAll sets 0x4. executeBindings clears the flags and re-registers the view
 * model's loading state as observed field 0. It then reads that state and sets the label to
 * VISIBLE or GONE. The constructor maps three slots: the container at 0, the label at 1, and the
 * recycler view, found by its id, at 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatix.moing.R;

import app.collection.special.SpecialViewModel;

public class FragmentCollectionSpecialBindingImpl extends FragmentCollectionSpecialBinding {
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.specialCollectionRecyclerView, 2);
    }
    
    public FragmentCollectionSpecialBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, FragmentCollectionSpecialBindingImpl.sViewsWithIds));
    }
    
    // Receives the views already mapped from the layout, so they can be handed to the super constructor.
    private FragmentCollectionSpecialBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // One observed field, the loading state, and its changes onFieldChange records as bit 0x1.
        super(bindingComponent, view, 1, (TextView)mapBindings[1], (ConstraintLayout)mapBindings[0], (RecyclerView)mapBindings[2]);
        this.labelView.setTag(null);
        this.containerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (4 != variableId) {
            return false;
        }
        this.viewModel = (SpecialViewModel)variable;
        synchronized (this) {
            // Bit 0x2 marks a new view model, which can bring a different loading state.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
        return true;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the flags in one locked step keeps any bit set during this pass
            // for the next one.
            this.dirtyFlags = 0L;
        }
        final SpecialViewModel viewModel = this.viewModel;
        ObservableBoolean loadingState = null;
        final long stateFlags = dirtyFlags & 0x7L;
        int visibility = 0;
        if (stateFlags != 0L) {
            if (viewModel != null) {
                loadingState = viewModel.getLoadingState();
            }
            // Moves the listener to the current loading state, or drops it when there is none, so
            // a replaced state no longer marks this binding dirty.
            this.updateRegistration(0, loadingState);
            boolean loading;
            if (loadingState != null) {
                loading = loadingState.get();
            }
            else {
                // A missing view model or a missing state counts as not loading, which hides the
                // label.
                loading = false;
            }
            if (stateFlags != 0L) {
                if (loading) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!loading) {
                // 8 is GONE; otherwise the value stays 0, VISIBLE. For example, loading true gives
                // 0 and loading false gives 8.
                visibility = 8;
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            this.labelView.setVisibility(visibility);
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
            // Replaces all other bits with 4, which falls inside the 0x7 mask, so the next pass
            // reads the state again.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only a change of the whole object in field 0 counts, and it sets bit 0x1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
}
