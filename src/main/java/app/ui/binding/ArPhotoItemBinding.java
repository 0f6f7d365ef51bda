/*
 * Binds the AR photo item layout, which has no variables. mapBindings finds the root card by its
 * layout tag and the thumbnail by its id, and the constructor hands both to the base class. The
 * dirty flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.R;

public class ArPhotoItemBinding extends AbstractCardImageBinding
{
    /**
     * Maps the thumbnail's view id to slot 1 of the two-slot bindings array; slot 0 holds the root
     * card.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.collectionArPhotoItemExoThumbnailView, 1);
    }

    public ArPhotoItemBinding(DataBindingComponent component, View rootView)
    {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 2, null, ArPhotoItemBinding.viewIdMap));
    }

    private ArPhotoItemBinding(DataBindingComponent component, View rootView, Object[] bindings)
    {
        super(component, rootView, 0, (MaterialCardView) bindings[0], (ImageView) bindings[1]);
        // invalidateAll at the end of the constructor replaces this -1 with 1 and schedules the
        // first rebind.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Accepts any variable id and reports it as handled without storing anything.
     */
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
