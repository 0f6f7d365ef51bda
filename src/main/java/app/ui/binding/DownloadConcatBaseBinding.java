package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stores no views. It only passes localFieldCount, the observable slot count, to ViewDataBinding.
 */
public abstract class DownloadConcatBaseBinding extends ViewDataBinding{

    public DownloadConcatBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
    }
}
