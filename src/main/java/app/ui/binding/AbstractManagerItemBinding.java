/*
 * Base binding for a manager list item. The constructor receives every view of the item layout but
 * keeps only the title, subtitle and card as public fields. Subclasses supply the views from their
 * mapped binding array in this parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.card.MaterialCardView;

public abstract class AbstractManagerItemBinding extends ViewDataBinding
{
    public final TextView titleView;
    public final TextView subtitleView;
    public final MaterialCardView cardView;

    /**
     * titleView comes from managerItemTitleView and subtitleView from managerItemSubtitleView.
     * Swapping those two arguments swaps the fields and the fonts later applied to them.
     */
    public AbstractManagerItemBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout lineView, ConstraintLayout managerItemBottomLayout, ImageView managerItemDownloadButton, FrameLayout managerItemDownloadLayout, TextView managerItemTitleView, CircularProgressBar managerItemLoadingView, LinearLayout managerItemLockedLayout, TextView managerItemSubtitleView, ConstraintLayout managerItemTextLayout, ImageView managerItemThumbnailView, MaterialCardView cardView)
    {
        super(bindingComponent, root, localFieldCount);
        this.titleView = managerItemTitleView;
        this.subtitleView = managerItemSubtitleView;
        this.cardView = cardView;
    }
}
