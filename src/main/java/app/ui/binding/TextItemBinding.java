/*
 * Binds an information row to its item. The title and version texts follow two observable strings,
 * the row's visibility follows an observable link flag, and a click on the row calls the item's
 * onClick. setItem marks bit 0x8, each observed field marks its own low bit, and invalidateAll
 * marks 0x10. executeBindings takes and clears the bits under the lock, re-registers only the
 * observables whose bits are set, and writes only the views those bits touch.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dralatix.moing.R;

import app.information.InformationAdapter.InformationItemViewModel;
import app.ui.ViewStyler;
import app.ui.binding.callback.ClickHandler;

public class TextItemBinding extends TextItemBaseBinding implements ClickHandler.ClickCallback {
    public final View.OnClickListener clickListener;
    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to 0x10.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;
    
    public TextItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // 3 slots: root (0), version (1) and title (2). Both tables are null because every view
        // is found through its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }
    
    // Receives the views already mapped from the layout, so they can be handed to the super constructor.
    private TextItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // Three observed-field slots are reserved: 0 for the link flag, 1 for the version and 2
        // for the title.
        super(bindingComponent, view, 3, (TextView)mapBindings[1], (TextView)mapBindings[2]);
        this.versionView.setTag(null);
        this.titleView.setTag(null);
        (this.root = (ConstraintLayout)mapBindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source id 1 marks this row's click. _internalCallbackOnClick does not read it, since there is only one
        // source.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        int handled;
        // Only id 4 is taken, and it goes through setItem so the dirty bit and notification
        // follow.
        if (4 == variableId) {
            this.setItem((InformationItemViewModel)variable);
            handled = 1;
        }
        else {
            handled = 0;
        }
        return handled != 0;
    }
    
    @Override
    public void setItem(final InformationItemViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x8 is part of all three masks in executeBindings, so a new item refreshes
            // visibility, version and title together.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
    
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // The item is read at click time, so a click after setItem reaches the new item. When
        // there is no item, the click is ignored.
        final InformationItemViewModel item = this.item;
        if (item != null) {
            item.onClick(view);
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final InformationItemViewModel item = this.item;
        int visibility = 0;
        String versionText = null;
        String titleText = null;
        // 0x1F is the union of every bit. With no bit set, the whole computation is skipped and
        // the locals keep their defaults.
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            // 0x19 means a link flag change (0x1), a new item (0x8) or full invalidation (0x10).
            final long linkFlags = dirtyFlags & 0x19L;
            if (linkFlags != 0L) {
                ObservableBoolean isLinkType;
                if (item != null) {
                    isLinkType = item.isLinkType;
                }
                else {
                    isLinkType = null;
                }
                // Slot 0 watches the link flag, so flipping it reaches onFieldChange, sets 0x1 and
                // schedules another pass.
                this.updateRegistration(0, isLinkType);
                boolean linkType;
                if (isLinkType != null) {
                    linkType = isLinkType.get();
                }
                else {
                    linkType = false;
                }
                if (linkFlags != 0L) {
                    if (linkType) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if (linkType) {
                    // Example: a link-type row gets 4 (INVISIBLE). Otherwise the row keeps 0
                    // (VISIBLE), as does a row with no item.
                    visibility = 4;
                }
            }
            // 0x1A means a version change (0x2), a new item or full invalidation.
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                ObservableField<String> version;
                if (item != null) {
                    version = item.version;
                }
                else {
                    version = null;
                }
                this.updateRegistration(1, version);
                // A null item or null observable leaves versionText null, and that null is what
                // setText receives.
                if (version != null) {
                    versionText = version.get();
                }
            }
            // 0x1C means a title change (0x4), a new item or full invalidation.
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                ObservableField<String> title;
                if (item != null) {
                    title = item.title;
                }
                else {
                    title = null;
                }
                this.updateRegistration(2, title);
                if (title != null) {
                    titleText = title.get();
                }
            }
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.versionView, versionText);
        }
        // Bit 0x10 is set only by invalidateAll. The bold style and the click listener are
        // therefore applied once per full refresh, not on each item change.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            ViewStyler.applyFontStyle(this.versionView, "bold");
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            // This uses the same 0x19 mask as the computation, so visibility is only written in a
            // pass that just computed it.
            this.root.setVisibility(visibility);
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
            // A single 0x10 bit stands for everything, since it is part of every mask in
            // executeBindings.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each field id sets its own bit: 2 sets 0x4, 1 sets 0x2, and 0 sets 0x1. Only
        // whole-object changes (fieldId == 0) count.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }
}
