/*
 * Binds the collection screen's views and hands the header data to the included header layout. The
 * constructor maps the layout's ten slots once, passes the views to CollectionDetailBaseBinding
 * and then invalidates everything. setVariable and setHeaderData store a value, set a dirty bit
 * and request a rebind. executeBindings takes and clears those bits under the lock and hands
 * headerData to the included header only when bit 2 or 8 is set. It then runs the header's own
 * bindings. The header also receives this binding's lifecycle owner, and its pending work counts
 * toward hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.collection.CollectionViewModel;
import app.game.model.HeaderData;

import com.dralatix.moing.R;

/**
 * Binds the collection screen. Dirty bits: 1 header, 2 headerData, 4 viewModel, 8 full invalidate.
 */
public class FragmentCollectionBinding extends CollectionDetailBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts with every bit set, and the invalidateAll call that ends the constructor replaces it
     * with 8.
     */
    public long mDirtyFlags = -1L;

    static {
        // Ten slots: 0 the motion root, 1 the content layout that includes layout_header at slot 2,
        // 3 to 9 found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // The content layout in slot 1 holds the included layout_header, whose binding fills slot
        // 2.
        INCLUDES.setIncludes(1, new String[]{"layout_header"},
                                     new int[]{2},
                                     new int[]{R.layout.layout_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tabLayout, 3);
        VIEW_IDS.put(R.id.collectionViewPager, 4);
        VIEW_IDS.put(R.id.collectionTransitionView, 5);
        VIEW_IDS.put(R.id.imageView, 6);
        VIEW_IDS.put(R.id.collectionBlurView, 7);
        VIEW_IDS.put(R.id.collectionVideoCardView, 8);
        VIEW_IDS.put(R.id.collectionExoVideoView, 9);
    }

    public FragmentCollectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills one array of ten slots, and the private constructor reads that array
        // by the slot numbers set above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, VIEW_IDS));
    }

    // Takes the views mapped once by mapBindings
    private FragmentCollectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed field, whose changes onFieldChange records as bit 1; each cast expects the
        // view type that the static tables put in that slot.
        super(bindingComponent, view, 1, (RealtimeBlurView) bindings[7], (PlayerView) bindings[9],
                (ConstraintLayout) bindings[1], (MotionLayout) bindings[0], (TabLayout) bindings[3],
                (ImageView) bindings[6], (MaterialCardView) bindings[5], (MaterialCardView) bindings[8],
                (ViewPager2) bindings[4], (LayoutHeaderBinding) bindings[2]);
        // Links the included header binding to this one.
        this.setContainedBinding(this.header);
        this.motionLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so that it can be found from the view later.
        view.setTag(R.id.dataBinding, this);

        // Sets bit 8 and invalidates the header, so the first pass hands the header the current
        // headerData even when it is still null.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // The included header gets the same lifecycle owner as the screen.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the header data and id 4 the screen's view model. Any other id returns
        // false.
        if (2 == variableId) {
            setHeaderData((HeaderData) variable);
        } else if (4 == variableId) {
            this.viewModel = (CollectionViewModel) variable;
            synchronized (this) {
                // Bit 4 marks the view model as set.
                this.mDirtyFlags |= 4;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeaderData(@Nullable HeaderData headerData) {
        this.headerData = headerData;
        synchronized (this) {
            // Bit 2 makes the next executeBindings pass hand this value to the header.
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
            // Reading and clearing the flags in one locked step means a bit set while binding runs
            // stays set for the next pass.
            this.mDirtyFlags = 0L;
        }
        HeaderData headerData = this.headerData;

        // 10 = 2 (headerData set) | 8 (invalidateAll). A null headerData is passed on as null.
        if ((10 & dirtyFlags) != 0) {

            this.header.setItem(headerData);
        }
        // Runs after setItem, so the header binds the new item in this same pass.
        executeBindingsOn(this.header);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and bit 8 alone is enough to make executeBindings pass
            // headerData on.
            this.mDirtyFlags = 8;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included header also counts as pending for this binding.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Only a change of the whole observed object (fieldId 0) counts, and that case
                // sets bit 1.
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
