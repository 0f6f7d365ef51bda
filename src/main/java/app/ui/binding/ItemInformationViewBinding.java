/*
 * Declares the views of an information row, an arrow image and a title text, plus the public view
 * model that a subclass binds to them. The constructor passes the observed field count to
 * ViewDataBinding and then stores the two views. inflate builds the binding from
 * item_information_view with the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralatix.moing.R;

import app.information.InformationAdapter.InformationItemViewModel;

/**
 * Base for an information row. viewModel supplies the title, arrow and link state that the views
 * show.
 */
public abstract class ItemInformationViewBinding extends ViewDataBinding {
    /**
     * NO_FLAG is 0 and is not read in this class.
     */
    public static final int NO_FLAG = 0;
    public InformationItemViewModel viewModel;
    public final ImageView arrowView;
    public final TextView titleView;
    
    public ItemInformationViewBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView arrowView, final TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.arrowView = arrowView;
        this.titleView = titleView;
    }
    
    /**
     * The implementation stores the view model and requests a rebind.
     */
    public abstract void setViewModel(final InformationItemViewModel viewModel);
    
    /**
     * Returns the binding created for the inflated layout, cast to this base type.
     */
    public static ItemInformationViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.<ItemInformationViewBinding>inflateInternal(inflater, R.layout.item_information_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
