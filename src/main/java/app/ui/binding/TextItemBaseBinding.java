package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.information.InformationAdapter.InformationItemViewModel;

import com.dralatix.moing.R;

public abstract class TextItemBaseBinding extends ViewDataBinding {
    public static final int NO_FLAG = 0;
    public InformationItemViewModel item;
    public final TextView titleView;
    public final TextView versionView;
    
    /**
     * The version view comes before the title view in this parameter list, matching the mapped
     * slots 1 and 2 that the subclass passes.
     */
    public TextItemBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView versionView, final TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.versionView = versionView;
        this.titleView = titleView;
    }
    
    public abstract void setItem(final InformationItemViewModel item);

    public static TextItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as they do in LayoutInflater.inflate.
        return ViewDataBinding.<TextItemBaseBinding>inflateInternal(inflater, R.layout.item_information_copyright_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
