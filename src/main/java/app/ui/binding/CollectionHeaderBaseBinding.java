/*
 * Base binding for a collection header layout; it forwards the component, root view and field
 * count to ViewDataBinding and stores no views itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class CollectionHeaderBaseBinding extends ViewDataBinding
{
    public CollectionHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar)
    {
        super(bindingComponent, root, localFieldCount);
    }
}
