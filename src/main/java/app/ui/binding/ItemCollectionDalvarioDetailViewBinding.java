/*
 * Binds the photo card layout of a collection detail item, giving typed access to its root card,
 * thumbnail and lock view. The public constructor maps three views from the layout and hands the
 * array to the private one, which casts each slot and registers the binding on the root.
 * executeBindings, invalidateAll and hasPendingBindings only track a pending flag, because nothing
 * is bound from data. inflate creates the binding from the item layout with the default component.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.R;

/**
 * Photo card with a thumbnail and a lock overlay, and no bound variables. Slot 0 is the root card,
 * and slots 1 and 2 are found by id.
 */
public class ItemCollectionDalvarioDetailViewBinding extends ViewDataBinding
{
    /**
     * viewIdMap maps view ids to slot indices for mapBindings. The root is not in it and lands at
     * slot 0.
     */
    public static final SparseIntArray viewIdMap;
    public final MaterialCardView collectionDalvaRioDetailItemCardView;
    public final ImageView collectionDalvaRioDetailItemExoThumbnailView;
    public final View myDalvaRioDetailItemLockView;
    public long dirtyFlags;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.collectionDalvaRioDetailItemExoThumbnailView, 1);
        viewIdMap.put(R.id.myDalvaRioDetailItemLockView, 2);
    }

    public ItemCollectionDalvarioDetailViewBinding(DataBindingComponent component, View rootView)
    {
        // 3 is the slot count: the root plus the two ids in viewIdMap.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 3, null, ItemCollectionDalvarioDetailViewBinding.viewIdMap));
    }

    private ItemCollectionDalvarioDetailViewBinding(DataBindingComponent component, View rootView, Object[] bindings)
    {
        super(component, rootView, 0);
        this.collectionDalvaRioDetailItemCardView = (MaterialCardView) bindings[0];
        this.collectionDalvaRioDetailItemExoThumbnailView = (ImageView) bindings[1];
        this.myDalvaRioDetailItemLockView = (View) bindings[2];
        this.dirtyFlags = -1L;
        // Clears the tag the layout placed on the card once mapBindings has used it, before the
        // binding itself is stored under R.id.dataBinding.
        this.collectionDalvaRioDetailItemCardView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // invalidateAll sets dirtyFlags to 1 and requests a rebind, so a new binding starts with a
        // pending binding.
        this.invalidateAll();
    }

    public static ItemCollectionDalvarioDetailViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return ViewDataBinding.<ItemCollectionDalvarioDetailViewBinding>inflateInternal(inflater, R.layout.item_collection_dalvario_detail_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Any nonzero value counts as pending in hasPendingBindings, and executeBindings
            // resets it to 0.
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
