/*
 * Binds the manager list item layout, which has no variables. mapBindings fills twelve slots:
 * slots 4 to 11 come from the view ids in the static map, and slots 0 to 3 hold the card,
 * subtitle, title and duration. The constructor passes them to the base in its parameter order and
 * keeps the duration view itself. The only binding work is applying fonts when bit 1 is set by
 * invalidateAll, so it happens on construction and on each later full invalidate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.R;
import app.ui.ViewStyler;

public class ManagerItemBinding extends AbstractManagerItemBinding
{
    public static final SparseIntArray viewIdMap;
    /**
     * Kept here because the base constructor has no parameter for it; it is filled from slot 3.
     */
    public final TextView durationView;
    public long dirtyFlags;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.managerItemThumbnailView, 4);
        viewIdMap.put(R.id.lineView, 5);
        viewIdMap.put(R.id.managerItemBottomLayout, 6);
        viewIdMap.put(R.id.managerItemTextLayout, 7);
        viewIdMap.put(R.id.managerItemDownloadLayout, 8);
        viewIdMap.put(R.id.managerItemLoadingView, 9);
        viewIdMap.put(R.id.managerItemDownloadButton, 10);
        viewIdMap.put(R.id.managerItemLockedLayout, 11);
    }

    public ManagerItemBinding(DataBindingComponent component, View rootView)
    {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 12, null, ManagerItemBinding.viewIdMap));
    }

    private ManagerItemBinding(DataBindingComponent component, View rootView, Object[] bindings)
    {
        // Arguments follow the base constructor's parameter order. Slot 2 fills the
        // managerItemTitleView parameter, which the base keeps as titleView.
        super(component, rootView, 0, (FrameLayout) bindings[5], (ConstraintLayout) bindings[6], (ImageView) bindings[10], (FrameLayout) bindings[8], (TextView) bindings[2], (CircularProgressBar) bindings[9], (LinearLayout) bindings[11], (TextView) bindings[1], (ConstraintLayout) bindings[7], (ImageView) bindings[4], (MaterialCardView) bindings[0]);
        this.dirtyFlags = -1L;
        // Clears the layout tags on the tagged views now that mapBindings has located them.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.cardView.setTag(null);
        this.durationView = (TextView) bindings[3];
        this.durationView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return true;
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The title and subtitle get the regular style and the duration the medium one;
        // applyFontStyle selects the style by these names.
        if ((dirtyFlags & 1L) != 0L)
        {
            ViewStyler.applyFontStyle(this.titleView, "regular");
            ViewStyler.applyFontStyle(this.subtitleView, "regular");
            ViewStyler.applyFontStyle(this.durationView, "medium");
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * No observables are registered, so field changes never reach this binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
