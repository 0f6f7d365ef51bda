package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralatix.moing.R;

/**
 * DataBinding
 */
public abstract class SectionItemBaseBinding extends ViewDataBinding {
    public static final int NO_FLAG = 0;

    /**
     * Adds no views; localFieldCount is passed straight to ViewDataBinding.
     */
    public SectionItemBaseBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflates item_download_section_view through ViewDataBinding.inflateInternal with the default
     * binding component. The object returned comes from the data binding runtime's mapping for
     * that layout. With attachToRoot false, the caller adds the view, as a RecyclerView adapter
     * does.
     */
    public static SectionItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SectionItemBaseBinding>inflateInternal(inflater, R.layout.item_download_section_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
