/*
 * Binds the collection header layout, which has no variables. The root LinearLayout fills slot 0
 * and the toolbar fills slot 1 by its id. Construction clears the root's tag, registers the
 * binding on the root view and requests one rebind, after which executeBindings only resets the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralatix.moing.R;

public class CollectionHeaderBinding extends CollectionHeaderBaseBinding
{
    public static final SparseIntArray viewIdMap;
    public final LinearLayout containerLayout;
    public long dirtyFlags;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
    }

    public CollectionHeaderBinding(DataBindingComponent component, View rootView)
    {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 2, null, CollectionHeaderBinding.viewIdMap));
    }

    /**
     * The toolbar in slot 1 goes only to the base constructor; this class keeps the container
     * layout as its own field.
     */
    private CollectionHeaderBinding(DataBindingComponent component, View rootView, Object[] bindings)
    {
        super(component, rootView, 0, (Toolbar) bindings[1]);
        this.dirtyFlags = -1L;
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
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

    /**
     * No observable fields are registered, so there is no field change to react to and false is
     * returned.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
