package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base for a card with a thumbnail and an icon image. Subclasses supply all three views from their
 * mapped bindings.
 */
public abstract class AbstractGarvaVelBinding extends ViewDataBinding
{
    public static final int DEFAULT_INDEX = 0;
    public final MaterialCardView cardView;
    public final ImageView thumbnailView;
    public final ImageView iconView;

    public AbstractGarvaVelBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, ImageView thumbnailView, ImageView iconView)
    {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.thumbnailView = thumbnailView;
        this.iconView = iconView;
    }
}
