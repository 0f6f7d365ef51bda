/*
 * Base binding for a photo collection screen. It keeps the label, container and recycler views
 * found in the layout, plus a view model field that a subclass fills in when that variable is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.arphoto.CollectionArPhotoViewModel;

public abstract class ArPhotoCollectionBaseBinding extends ViewDataBinding {
    public CollectionArPhotoViewModel viewModel;
    public final TextView labelView;
    public final ConstraintLayout containerView;
    public final RecyclerView recyclerView;
    
    /**
     * localFieldCount is the number of observed fields handed to ViewDataBinding.
     */
    public ArPhotoCollectionBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView labelView, final ConstraintLayout containerView, final RecyclerView recyclerView) {
        // localFieldCount sizes the slots ViewDataBinding keeps for observed fields. The subclass
        // passes 1, for its loading flag.
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.containerView = containerView;
        this.recyclerView = recyclerView;
    }
}
