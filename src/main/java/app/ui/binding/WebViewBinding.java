/*
 * Binds a web view screen whose only bound value is header data, which it forwards to an included
 * header layout. setHeaderData stores the data and sets a dirty bit, and invalidateAll sets
 * another and invalidates the header too. executeBindings passes the data to the header's setItem
 * before running the header's own pending bindings. The constructor registers the header as a
 * child binding, and the lifecycle owner and the pending-work check extend to it, so callers treat
 * the pair as one binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dralatix.moing.R;

import app.web.WebViewModel;
import app.game.model.HeaderData;

/**
 * Binds the web view screen with an included header. Dirty bits: 0x1 means the header changed, 0x2
 * header data was set, and 0x8 full invalidation.
 */
public class WebViewBinding extends WebViewBaseBinding {
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x8.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 1 (the constraint layout) includes layout_header, whose binding lands in slot 2 of
     * four. Slot 3 is the web view, found by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final CoordinatorLayout coordinatorLayout;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(4)).setIncludes(1, new String[] { "layout_header" }, new int[] { 2 }, new int[] { R.layout.layout_header });
        sViewsWithIds = new SparseIntArray();
        WebViewBinding.sViewsWithIds.put(R.id.webView, 3);
    }
    
    public WebViewBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, WebViewBinding.sIncludes, WebViewBinding.sViewsWithIds));
    }
    
    // Receives the views already mapped from the layout, so they can be handed to the super constructor.
    private WebViewBinding(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // One observed-field slot is reserved, and onFieldChange marks it at slot 0.
        super(bindingComponent, view, 1, (LayoutHeaderBinding)mapBindings[2], (ConstraintLayout)mapBindings[1], (WebView)mapBindings[3]);
        final ViewDataBinding header = this.header;
        if (header != null) {
            // Made a contained binding so the header's rebinding is driven from this binding.
            this.setContainedBinding(header);
        }
        (this.coordinatorLayout = (CoordinatorLayout)mapBindings[0]).setTag(null);
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes with the same lifecycle owner, which is set after this binding's
        // own.
        this.header.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (2 == variableId) {
            // Id 2 goes through setHeaderData, so the dirty bit and the change notification
            // follow.
            this.setHeaderData((HeaderData)variable);
        }
        else {
            if (4 != variableId) {
                return false;
            }
            final WebViewModel webViewModel = (WebViewModel)variable;
        }
        return true;
    }
    
    @Override
    public void setHeaderData(final HeaderData headerData) {
        this.headerData = headerData;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Observers of this binding's property 2 are told that the header data changed.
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
        // 0xA is the header data bit 0x2 or the invalidation bit 0x8. A header-only change (0x1)
        // does not call setItem.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.header.setItem(headerData);
        }
        // Called on every pass, so the header's own queued changes are applied even when setItem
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
        // Invalidating the header as well makes a full refresh reach its views.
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
