/*
 * Binds a layout whose only mapped view is the root LinearLayout. Unlike the other bindings, this
 * one calls super() before mapBindings(), because no base-class field needs a mapped view. There
 * are no variables or observables, so the dirty flags only mark the first pending pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralatix.moing.R;

/**
 * DataBinding
 */
public class SectionItemBinding extends SectionItemBaseBinding {
    // views
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public SectionItemBinding(DataBindingComponent component, View root) {
        // init
        super(component, root, 0);
        // Replaced with 1 by invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;
        // One slot and no id map, so only slot 0, the root, is filled.
        final Object[] bindings = ViewDataBinding.mapBindings(component, root, 1, null, null);

        // init views
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // init event
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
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
            // This makes hasPendingBindings() report pending until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
