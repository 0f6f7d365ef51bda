/*
 * Base binding for a single text row. It keeps the text view and a view model field, and leaves to
 * subclasses how setViewModel stores the model and triggers a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.information.InformationAdapter.HeaderItemViewModel;

/**
 * Base for a single text row. The HeaderItemViewModel is set through setViewModel.
 */
public abstract class TextBaseBinding extends ViewDataBinding {
    public static final int NO_FLAG = 0;
    public HeaderItemViewModel viewModel;
    public final TextView textView;
    
    public TextBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
    
    public abstract void setViewModel(final HeaderItemViewModel viewModel);
}
