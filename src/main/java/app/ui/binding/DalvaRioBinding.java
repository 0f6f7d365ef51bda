/*
 * Binds a collection screen whose title view is shown only while the view model's loadingState is
 * true. setVariable(4) stores the view model, sets bit 2 and requests a rebind. A change to the
 * observed loadingState sets bit 1 through onFieldChange(). executeBindings() takes a snapshot of
 * the bits, moves the observer to the current loadingState and writes the title's visibility. Slot
 * 0 of the bindings array is the root layout, slot 1 the title and slot 2 the recycler view.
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

import app.collection.dalvario.DalvaRioViewModel;

/**
 * DataBinding
 */
public class DalvaRioBinding extends RecyclerBaseBinding {
    /**
     * Maps view resource ids to their slot in the bindings array. Views without an id take the
     * remaining slots, 0 and 1.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final ConstraintLayout contentLayout;
    /**
     * Replaced with 4 by invalidateAll() in the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        DalvaRioBinding.VIEWS_WITH_IDS.put(R.id.dalvaRioCollectionRecyclerView, 2);
    }

    public DalvaRioBinding(DataBindingComponent component, final View root) {
        // 3 is the total number of slots, 0 to 2, that mapBindings() fills.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, DalvaRioBinding.VIEWS_WITH_IDS));
    }

    private DalvaRioBinding(DataBindingComponent component, final View root, final Object[] bindings) {
        // init
        super(component, root, 1, (TextView) bindings[1], (RecyclerView) bindings[2]);

        // init views
        this.titleView.setTag(null);
        // contentLayout
        this.contentLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings() used to locate this view.
        this.contentLayout.setTag(null);
        // init event
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the first executeBindings() finds every view field assigned.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the loadingState registration. fieldId 0 means the whole observable changed,
        // which is what ObservableBoolean.set() reports.
        switch (localFieldId) {
            case 0: {
                // check state changed
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(final int variable, final Object value) {
        // Variable id 4 is the view model. Any other id returns false, which tells the caller the
        // variable was not handled.
        if (4 == variable) {
            this.viewModel = (DalvaRioViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            // request rebind
            this.notifyPropertyChanged(4);
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // snap data
        synchronized (this) {
            // The flags are read and cleared under the lock. A change that arrives during binding
            // then sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DalvaRioViewModel model = this.viewModel;
        ObservableBoolean state = null;
        // 0x7 covers bit 1 (state), bit 2 (view model) and bit 4 (full rebind). For example, a
        // setVariable() alone leaves flags 2, so stateFlags is 2 and the state is read again.
        final long stateFlags = dirtyFlags & 0x7L;
        int visibility = 0;
        if (stateFlags != 0x0L) {
            if (model != null) {
                state = model.loadingState;
            }
            // Moves the slot 0 observer to the current model's loadingState, or drops it when the
            // model is null.
            this.updateRegistration(0, state);
            final boolean changed = state != null && state.get();
            if (stateFlags != 0x0L) {
                dirtyFlags |= (changed ? 16L : 8L);
            }
            // Example: a null model or a false state gives visibility 8 (View.GONE), while a true
            // state keeps 0 (View.VISIBLE).
            if (!changed) {
                visibility = 8;
            }
        }
        // Uses the same mask, so the visibility is written only on a pass that computed it.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            this.titleView.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll() or any change until executeBindings() resets the
            // flags to zero.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit, which executeBindings() also tests.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
