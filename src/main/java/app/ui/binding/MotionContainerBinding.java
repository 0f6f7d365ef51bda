/*
 * Binds a layout whose root is a MotionLayout, taken from the single mapped slot with no id map.
 * setVariable accepts the header item (id 2) and the home view model (id 4) only by casting them
 * and keeps neither. executeBindings therefore has nothing to apply and just clears the flag set
 * by invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;
import app.game.model.HeaderData;
import com.dralatix.moing.R;

public class MotionContainerBinding extends AbstractMotionBinding
{
    public long dirtyFlags;

    public MotionContainerBinding(DataBindingComponent component, View rootView)
    {
        super(component, rootView, 0, (MotionLayout) ViewDataBinding.mapBindings(component, rootView, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // A value of the wrong type for id 2 or 4 throws ClassCastException; any other id returns
        // false.
        if (2 == variableId)
        {
            HeaderData item = (HeaderData) variable;
        } else
        {
            if (4 != variableId)
            {
                return false;
            }
            HomeViewModel viewModel = (HomeViewModel) variable;
        }
        return true;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 4 marks a full invalidate; any nonzero value keeps hasPendingBindings true until
            // the next executeBindings.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
