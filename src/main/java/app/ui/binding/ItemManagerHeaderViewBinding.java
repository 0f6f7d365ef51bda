/*
 * Holds one pending flag for a layout with only a root view mapped. The constructor clears that
 * root's tag, stores this binding on it and invalidates, so the flag becomes 1 and a rebind is
 * requested. executeBindings sets no view and resets the flag to 0. Every id passed to setVariable
 * returns true and onFieldChange reports nothing, so only invalidateAll makes hasPendingBindings
 * true again.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralatix.moing.R;

/**
 * Root-only layout with no bound views. Variables are accepted but not kept.
 */
public class ItemManagerHeaderViewBinding extends ViewDataBinding
{
    public long dirtyFlags;

    public ItemManagerHeaderViewBinding(DataBindingComponent component, View rootView)
    {
        super(component, rootView, 0);
        ((View) ViewDataBinding.mapBindings(component, rootView, 1, null, null)[0]).setTag(null);
        // The invalidateAll call at the end of the constructor sets this to 1.
        this.dirtyFlags = -1L;
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return true;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
