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
    public HeaderItemViewModel item;
    public final TextView textView;
    
    public TextBaseBinding(final Object o, final View view, final int n, final TextView textView) {
        super(o, view, n);
        this.textView = textView;
    }
    
    public abstract void setViewModel(final HeaderItemViewModel p0);
}
