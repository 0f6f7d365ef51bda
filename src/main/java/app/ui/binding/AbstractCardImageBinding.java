package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base for a card layout with one image view. Subclasses take both views from their mapped
 * bindings.
 */
public abstract class AbstractCardImageBinding extends ViewDataBinding
{
    public static final int DEFAULT_INDEX = 0;
    public final MaterialCardView cardView;
    public final ImageView imageView;

    public AbstractCardImageBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, ImageView imageView)
    {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
    }
}
