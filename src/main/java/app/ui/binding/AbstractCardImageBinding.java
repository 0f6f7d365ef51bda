/*
 * Declares the base binding for the collection AR photo item layout, holding its card and
 * thumbnail image views as final fields. The static inflate method inflates
 * item_collection_arphoto_view through the data binding library with the default component, so a
 * caller gets a ready binding typed as this base.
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

public abstract class AbstractCardImageBinding extends ViewDataBinding
{
    public static final int DEFAULT_INDEX = 0;
    public final MaterialCardView cardView;
    public final ImageView collectionArPhotoItemExoThumbnailView;

    public AbstractCardImageBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, ImageView imageView)
    {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.collectionArPhotoItemExoThumbnailView = imageView;
    }

    /**
     * attachToRoot follows LayoutInflater rules: when true the inflated view is added to root;
     * when false root only supplies layout parameters.
     */
    public static AbstractCardImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return ViewDataBinding.<AbstractCardImageBinding>inflateInternal(inflater, R.layout.item_collection_arphoto_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
