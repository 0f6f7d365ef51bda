/*
 * Binds a detail screen whose only bound value is header data, which it passes on to an included
 * header layout. setHeaderData stores the value and marks bit 0x2, and invalidateAll marks 0x8 and
 * also invalidates the header. executeBindings forwards the data to the header when either bit is
 * set, then runs the header's own pending work. The constructor registers the header as a child
 * binding, and the lifecycle owner and the pending check reach it too, so the two act as one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.R;

import app.collection.dalvario.detail.DalvaRioDetailCollectionViewModel;
import app.game.model.HeaderData;

public class DalvaRioDetailBinding extends DalvaRioDetailBaseBinding {
    public long dirtyFlags = -1L;
    /**
     * Declares that the view at slot 1 includes layout_header, whose binding fills slot 2 of the 8
     * mapped slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(8)).setIncludes(1, new String[] { "layout_header" }, new int[] { 2 }, new int[] { R.layout.layout_header });
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are found by id. Slot 0 (the root) and slot 1 (the motion layout) are found
        // by tags.
        DalvaRioDetailBinding.sViewsWithIds.put(R.id.collectionDalvaRioDetailRecyclerView, 3);
        DalvaRioDetailBinding.sViewsWithIds.put(R.id.collectionBlurView, 4);
        DalvaRioDetailBinding.sViewsWithIds.put(R.id.collectionVideoCardView, 5);
        DalvaRioDetailBinding.sViewsWithIds.put(R.id.collectionExoVideoView, 6);
        DalvaRioDetailBinding.sViewsWithIds.put(R.id.collectionDalvaRioDetailImageView, 7);
    }
    
    public DalvaRioDetailBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, DalvaRioDetailBinding.sIncludes, DalvaRioDetailBinding.sViewsWithIds));
    }
    
    // Receives the views already mapped from the layout, so they can be handed to the super constructor.
    private DalvaRioDetailBinding(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        super(bindingComponent, view, 1, (ImageView)mapBindings[7], (RecyclerView)mapBindings[3], (RealtimeBlurView)mapBindings[4], (PlayerView)mapBindings[6], (ConstraintLayout)mapBindings[0], (MotionLayout)mapBindings[1], (MaterialCardView)mapBindings[5], (LayoutHeaderBinding)mapBindings[2]);
        this.constraintLayout.setTag(null);
        this.motionLayout.setTag(null);
        final ViewDataBinding binding = this.header;
        // Making the header a contained binding ties its rebinding to this one. The null check
        // skips that step when the include was not mapped.
        if (binding != null) {
            this.setContainedBinding(binding);
        }
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the header observing under the same lifecycle owner as this binding.
        this.header.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 2 is routed through setHeaderData, so the dirty bit and the property notification
        // follow.
        if (2 == variableId) {
            this.setHeaderData((HeaderData)variable);
        }
        else {
            if (4 != variableId) {
                return false;
            }
            final DalvaRioDetailCollectionViewModel viewModel = (DalvaRioDetailCollectionViewModel)variable;
        }
        return true;
    }
    
    @Override
    public void setHeaderData(final HeaderData headerData) {
        this.headerData = headerData;
        synchronized (this) {
            // Bit 0x2 marks new header data. notifyPropertyChanged(2) then tells observers of this
            // binding about the change.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HeaderData headerData = this.headerData;
        // Example: after setHeaderData the flags are 0x2, and 0x2 & 0xA is nonzero, so setItem
        // runs. A lone 0x1 from onFieldChange gives 0, and the header keeps its current item.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.header.setItem(headerData);
        }
        // This runs on every pass, so work queued inside the header is applied even when setItem
        // was skipped.
        executeBindingsOn(this.header);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header counts as pending here too, since this binding drives it.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // The header is invalidated as well, so a full refresh here reaches its views.
        this.header.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
}
