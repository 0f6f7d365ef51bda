package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * DataBinding
 */
public abstract class PlaceholderBaseBinding extends ViewDataBinding {
    public static final int NO_FLAG = 0;

    /**
     * Adds no views; n is passed straight to ViewDataBinding.
     */
    public PlaceholderBaseBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
