/*
 * Base binding that only keeps the platform android.widget.Toolbar found in its layout. It defines
 * no variables and takes its observed-field count from the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    
    public ToolbarBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
