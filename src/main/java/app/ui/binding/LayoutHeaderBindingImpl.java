/*
 * Binds a HeaderData item to the header layout. setItem stores the item and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings turns the item's title and logo into the title text,
 * the title's visibility, the icon's background and the root's visibility. The bold font is
 * applied only on a full invalidate because it does not depend on the item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.game.model.HeaderData;
import app.ui.ViewStyler;
import com.dralatix.moing.R;

public class LayoutHeaderBindingImpl extends LayoutHeaderBinding
{
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static
    {
        viewIdMap = new SparseIntArray();
        // Only the toolbar is found by id, in slot 4; slots 0 to 3 hold the container, title, root
        // and icon.
        viewIdMap.put(R.id.toolbar, 4);
    }

    public LayoutHeaderBindingImpl(DataBindingComponent component, View rootView)
    {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, null, LayoutHeaderBindingImpl.viewIdMap));
    }

    private LayoutHeaderBindingImpl(DataBindingComponent component, View rootView, Object[] bindings)
    {
        super(component, rootView, 0, (ConstraintLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[1], (LinearLayout) bindings[0], (Toolbar) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.containerLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Variable id 2 is the header item; any other id returns false.
        if (2 == variableId)
        {
            this.setItem((HeaderData) variable);
        } else
        {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(HeaderData item)
    {
        this.item = item;
        synchronized (this)
        {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        int titleVisibility;
        int backgroundResId;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HeaderData item = this.item;
        String title = null;
        int rootVisibility = 0;
        // Mask 3 covers bit 1 (new item) and bit 2 (full invalidate); either one forces every
        // item-driven view to be recomputed.
        if ((dirtyFlags & 3L) != 0L)
        {
            Integer logo;
            if (item != null)
            {
                title = item.title;
                logo = item.logo;
            } else
            {
                // A null item leaves both title and logo null, so the title is hidden and the
                // whole header root is hidden.
                logo = null;
            }
            boolean hasTitle;
            boolean hasIcon;
            if (title != null)
            {
                hasTitle = true;
            } else
            {
                hasTitle = false;
            }
            if (logo != null)
            {
                hasIcon = true;
            } else
            {
                hasIcon = false;
            }
            if (logo != null)
            {
                // The logo Integer is used directly as a drawable resource id; 0 removes the
                // background.
                backgroundResId = logo.intValue();
            } else
            {
                backgroundResId = 0;
            }
            if ((dirtyFlags & 3L) != 0L)
            {
                dirtyFlags |= hasTitle ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L)
            {
                dirtyFlags |= hasIcon ? 8L : 4L;
            }
            if (hasTitle)
            {
                titleVisibility = 0;
            } else
            {
                titleVisibility = 8;
            }
            // Example: a title with a null logo gives titleVisibility 0 but rootVisibility 8, so
            // nothing of the header shows. A logo with a null title shows the icon and hides the
            // title.
            if (!hasIcon)
            {
                rootVisibility = 8;
            }
        } else
        {
            backgroundResId = 0;
            titleVisibility = 0;
        }
        if ((dirtyFlags & 3L) != 0L)
        {
            this.rootLayout.setVisibility(rootVisibility);
            ImageView imageView = this.iconView;
            imageView.setBackgroundResource(backgroundResId);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
        // Bit 2 is set only by invalidateAll, so the font is styled on construction and on each
        // later full invalidate, never on item changes alone.
        if ((2L & dirtyFlags) != 0L)
        {
            ViewStyler.applyFontStyle(this.titleView, "bold");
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * The item is a plain field rather than an observable, so only setItem triggers updates.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
