/*
 * Abstract base for the shared header layout. It keeps the root, icon, title, container and
 * toolbar views as final fields and the current HeaderData in item. Subclasses implement setItem
 * to store the item and schedule a rebind; the download screen calls it on its included header.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.game.model.HeaderData;

public abstract class LayoutHeaderBinding extends ViewDataBinding
{
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final LinearLayout containerLayout;
    public final Toolbar toolbar;
    public HeaderData item;

    public LayoutHeaderBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView iconView, TextView titleView, LinearLayout containerLayout, Toolbar toolbar)
    {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
    }

    public abstract void setItem(HeaderData item);
}
