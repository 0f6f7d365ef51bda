package app.ui.binding;

import android.view.View;
import android.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

/**
 * Holds only the framework Toolbar from android.widget, not the AndroidX one. No variables are
 * bound.
 */
public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    
    public ToolbarBaseBinding(final Object o, final View view, final int n, final Toolbar toolbar) {
        super(o, view, n);
        this.toolbar = toolbar;
    }
}
