package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.HeaderData;

/**
 * Base for a RecyclerView plus an included header. Subclasses store viewModel and pass it to
 * headerBinding on rebind.
 */
public abstract class ContentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LayoutHeaderBinding headerBinding;

    @Nullable
    public HeaderData viewModel;

    public abstract void setViewModel(@Nullable HeaderData headerData);

    public ContentBinding(Object o, View view, int n, RecyclerView recyclerView, LayoutHeaderBinding layoutHeaderBinding) {
        super(o, view, n);
        this.recyclerView = recyclerView;
        this.headerBinding = layoutHeaderBinding;
    }
}
