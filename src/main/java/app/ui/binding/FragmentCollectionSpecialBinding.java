package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.special.SpecialViewModel;

/**
 * Shared views for the special collection layout. viewModel is assigned through setVariable with id
 * 4 in FragmentCollectionSpecialBindingImpl.
 */
public abstract class FragmentCollectionSpecialBinding extends ViewDataBinding {
    public SpecialViewModel viewModel;
    public final TextView labelView;
    public final ConstraintLayout containerView;
    public final RecyclerView recyclerView;
    
    /**
     * n is the number of observed fields handed to ViewDataBinding.
     */
    public FragmentCollectionSpecialBinding(final Object o, final View view, final int n, final TextView labelView, final ConstraintLayout containerView, final RecyclerView recyclerView) {
        super(o, view, n);
        this.labelView = labelView;
        this.containerView = containerView;
        this.recyclerView = recyclerView;
    }
}
