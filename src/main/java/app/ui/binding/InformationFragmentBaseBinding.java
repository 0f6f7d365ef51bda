/*
 * Keeps a list view and the binding of an included header as final fields, with a nullable
 * headerData that subclasses set through setHeaderData. The constructor passes the observed field
 * count straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.HeaderData;

/**
 * Base for a RecyclerView plus an included header. Subclasses store headerData and pass it to
 * headerBinding on rebind.
 */
public abstract class InformationFragmentBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LayoutHeaderBinding headerBinding;

    /**
     * headerData is public, so it can also be written directly without going through
     * setHeaderData.
     */
    @Nullable
    public HeaderData headerData;

    public abstract void setHeaderData(@Nullable HeaderData headerData);

    public InformationFragmentBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, LayoutHeaderBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }
}
