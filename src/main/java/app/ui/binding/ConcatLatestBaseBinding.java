/*
 * Base binding for the concat-latest download row. It keeps the layout's RecyclerView and inflates
 * R.layout.item_download_concat_latest_row with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatix.moing.R;

/**
 * Base for layouts whose one named child is a RecyclerView. localFieldCount is the observable slot count.
 */
public abstract class ConcatLatestBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A constant variable, so its value 0 is inlined into any class that reads it.
     */
    public static final int DEFAULT_FLAG = 0;

    public ConcatLatestBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * With attachToRoot true, the inflated row is added to root at once; with false, root only
     * supplies layout parameters.
     */
    public static ConcatLatestBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ConcatLatestBaseBinding>inflateInternal(inflater, R.layout.item_download_concat_latest_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
