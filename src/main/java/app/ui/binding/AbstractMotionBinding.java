/*
 * Base binding for a layout whose root is a MotionLayout, kept as rootLayout so subclasses and
 * callers reach it without a view lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMotionBinding extends ViewDataBinding
{
    public final MotionLayout rootLayout;

    public AbstractMotionBinding(Object bindingComponent, View root, int localFieldCount, MotionLayout rootLayout)
    {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
