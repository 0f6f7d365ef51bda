/*
 * Binds the collection GarvaVel item layout, which has no variables. mapBindings fills three
 * slots: the root card by its layout tag, and the thumbnail and icon by the ids in the static map.
 * The constructor passes them to the base, and the flag methods only record whether an empty
 * rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.R;

public class GarvaVelItemBinding extends AbstractGarvaVelBinding
{
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.collectionGarvaVelItemThumbnailView, 1);
        viewIdMap.put(R.id.collectionGarvaVelItemIconView, 2);
    }

    public GarvaVelItemBinding(DataBindingComponent component, View rootView)
    {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 3, null, GarvaVelItemBinding.viewIdMap));
    }

    private GarvaVelItemBinding(DataBindingComponent component, View rootView, Object[] bindings)
    {
        // Slot 2 (icon) is passed before slot 1 (thumbnail) because the base constructor takes the
        // icon first; the id map puts the thumbnail at 1 and the icon at 2.
        super(component, rootView, 0, (MaterialCardView) bindings[0], (ImageView) bindings[2], (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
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
     * No observables are registered, so no field change is ever handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
