/*
 * Binds the information screen by passing a HeaderData value into the included header binding.
 * setHeaderData marks a dirty bit and requests a rebind, and executeBindings forwards the value
 * and then flushes the header. invalidateAll and hasPendingBindings cover the header along with
 * this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.information.InformationViewModel;
import app.game.model.HeaderData;

import com.dralatix.moing.R;

/**
 * Binds the information screen. Dirty bits: 1 header, 2 headerData, 8 full invalidate.
 */
public class InformationFragmentBinding extends InformationFragmentBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final ConstraintLayout constraintRoot;

    public long mDirtyFlags = -1L;

    static {
        // The ConstraintLayout at index 1 contains layout_header, whose binding lands at index 2.
        // The RecyclerView id takes index 3 and the CoordinatorLayout root takes index 0, filling
        // all four slots.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(1, new String[]{"layout_header"},
                                     new int[]{2},
                                     new int[]{R.layout.layout_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.informationRecyclerView, 3);
    }

    public InformationFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }

    // Takes the views mapped once by mapBindings
    private InformationFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base receives the RecyclerView and the header binding, and headerBinding as used
        // below and in invalidateAll comes from it.
        super(bindingComponent, view, 1, (RecyclerView) bindings[3], (LayoutHeaderBinding) bindings[2]);

        // Once contained, the header routes its rebind requests through this binding.
        if (this.headerBinding != null) {
            this.setContainedBinding(this.headerBinding);
        }

        this.coordinatorRoot = ((CoordinatorLayout) bindings[0]);
        this.coordinatorRoot.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 2 and 4 both return true. Id 2 goes through setHeaderData; for id 4 the value is
        // only cast, so an object of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setHeaderData((HeaderData) variable);
        } else if (4 == variableId) {
            InformationViewModel informationViewModel = (InformationViewModel) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeaderData(@Nullable HeaderData headerData) {
        this.headerData = headerData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HeaderData headerData = this.headerData;

        // 10 = 2 (headerData set) | 8 (invalidateAll). A null headerData is passed on as null.
        if ((10 & dirtyFlags) != 0) {

            this.headerBinding.setItem(headerData);
        }
        // Called on every pass, so the header's own pending changes are applied alongside this
        // binding's.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 matches mask 10 in executeBindings, so a full invalidate sends headerData to
            // the header again.
            this.mDirtyFlags = 8;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Also true while the header has pending work of its own.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 with fieldId 0 sets bit 1, which lies outside mask 10. It leaves the
                // header's item alone but keeps hasPendingBindings true until the next pass.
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
