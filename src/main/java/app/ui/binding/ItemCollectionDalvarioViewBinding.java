/*
 * Binds the pack card layout of the collection screen to four typed view fields: root card,
 * thumbnail, group-name image and product name text. The public constructor maps four slots from
 * the layout using viewIdMap, and the private one casts them in slot order, clears the root's tag
 * and registers itself as the view's binding. There are no variables or observed fields, so
 * dirtyFlags only records whether a rebind is pending between invalidateAll and executeBindings.
 * inflate builds the binding from the item_collection_dalvario_view layout with the default
 * component.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.R;

/**
 * Pack card with a thumbnail, a group-name image and a product name, and no bound variables. Slot 0
 * is the root card, and slots 1 to 3 are found by id.
 */
public class ItemCollectionDalvarioViewBinding extends ViewDataBinding
{
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is left for the root,
     * which mapBindings places there.
     */
    public static final SparseIntArray viewIdMap;
    public final MaterialCardView collectionDalvaRioItemCardView;
    public final ImageView collectionDalvaRioItemExoThumbnailView;
    public final ImageView collectionDalvaRioItemGroupNameImageView;
    public final TextView collectionDalvaRioItemProductNameView;
    public long dirtyFlags;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.collectionDalvaRioItemExoThumbnailView, 1);
        viewIdMap.put(R.id.collectionDalvaRioItemGroupNameImageView, 2);
        viewIdMap.put(R.id.collectionDalvaRioItemProductNameView, 3);
    }

    public ItemCollectionDalvarioViewBinding(DataBindingComponent component, View rootView)
    {
        // 4 slots: the root plus the three ids listed in viewIdMap.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, null, ItemCollectionDalvarioViewBinding.viewIdMap));
    }

    private ItemCollectionDalvarioViewBinding(DataBindingComponent component, View rootView, Object[] bindings)
    {
        // 0 observed fields, so there is nothing to register and onFieldChange always returns
        // false.
        super(component, rootView, 0);
        this.collectionDalvaRioItemCardView = (MaterialCardView) bindings[0];
        this.collectionDalvaRioItemExoThumbnailView = (ImageView) bindings[1];
        this.collectionDalvaRioItemGroupNameImageView = (ImageView) bindings[2];
        this.collectionDalvaRioItemProductNameView = (TextView) bindings[3];
        // Starting at -1 marks every bit dirty until invalidateAll below replaces the value with
        // 1.
        this.dirtyFlags = -1L;
        this.collectionDalvaRioItemCardView.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets the binding be looked up
        // from its view later.
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    public static ItemCollectionDalvarioViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return ViewDataBinding.<ItemCollectionDalvarioViewBinding>inflateInternal(inflater, R.layout.item_collection_dalvario_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Any variable id is accepted and its value ignored, since the layout declares none.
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
            // True from construction or invalidateAll until executeBindings runs.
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
