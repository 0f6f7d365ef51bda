package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stores no views. It only passes n, the observable slot count, to ViewDataBinding.
 */
public abstract class ConcatLatestBindingBase extends ViewDataBinding{

    public ConcatLatestBindingBase(Object o, View view, int n, RecyclerView recyclerView) {
        super(o, view, n);
    }
}
