/*
 * Declares the base binding for the collection GarvaVel item layout, exposing its card, thumbnail
 * and icon views as final fields. inflate builds the binding for item_collection_garvavel_view
 * through the data binding library using the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import com.dralatix.moing.R;

public abstract class AbstractGarvaVelBinding extends ViewDataBinding
{
    public static final int DEFAULT_INDEX = 0;
    public final MaterialCardView cardView;
    public final ImageView collectionGarvaVelItemThumbnailView;
    public final ImageView collectionGarvaVelItemIconView;

    /**
     * The icon comes before the thumbnail in the parameters, unlike the field order. A subclass
     * that passes them in field order would swap the two images.
     */
    public AbstractGarvaVelBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, ImageView iconView, ImageView thumbnailView)
    {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.collectionGarvaVelItemThumbnailView = thumbnailView;
        this.collectionGarvaVelItemIconView = iconView;
    }

    public static AbstractGarvaVelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return ViewDataBinding.<AbstractGarvaVelBinding>inflateInternal(inflater, R.layout.item_collection_garvavel_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
