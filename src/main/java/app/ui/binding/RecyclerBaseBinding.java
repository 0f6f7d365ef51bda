/*
 * Keeps the title and recycler views of a collection screen together with its view model. A
 * subclass stores the view model in setVariable() and reads it in executeBindings().
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.dalvario.DalvaRioViewModel;

/**
 * DataBinding
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    // views
    public final RecyclerView recyclerView;
    public final TextView titleView;
    // data binding
    public DalvaRioViewModel viewModel;

    public RecyclerBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView titleView, final RecyclerView recyclerView) {
        // Passes the observable slot count through to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
