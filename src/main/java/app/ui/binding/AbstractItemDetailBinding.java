package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.di.prefs.HomeViewModel;
import app.game.model.HeaderData;

/**
 * Base for an item detail layout with an included header binding. The item and contestItem fields
 * are left for subclasses to fill.
 */
public abstract class AbstractItemDetailBinding extends ViewDataBinding
{
    public final TextView titleView;
    public final ImageView thumbnailView;
    public final ImageView iconView;
    public final ImageView badgeView;
    public final ImageView overlayView;
    public final TextView subtitleView;
    public final FrameLayout frameLayout;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;
    public final ImageView statusIcon;
    public final MaterialCardView cardView;
    public final ConstraintLayout infoLayout;
    public final ConstraintLayout actionLayout;
    public final MaterialButton actionButton;
    public final LayoutHeaderBinding headerBinding;
    public HeaderData item;
    public HomeViewModel contestItem;

    /**
     * Views are matched by position only. Parameters without a matching field, such as the
     * progress bar, are accepted but not kept, so callers must keep the argument order exact.
     */
    public AbstractItemDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, ImageView imageView, TextView subTitleTextView, ImageView imageView1, ImageView imageView2, ImageView imageView3, TextView titleTextView, FrameLayout frameLayout, ConstraintLayout textLayout, ImageView imageView6, ConstraintLayout layout1, LottieAnimationView lottieAnimationView, ImageView imageView8, ConstraintLayout layout2, MaterialCardView cardView, CircularProgressBar circularProgressBar, TextView textView2, ConstraintLayout layout3, ConstraintLayout layout4, MaterialButton button, LayoutHeaderBinding headerBinding)
    {
        super(bindingComponent, root, localFieldCount);
        this.titleView = textView;
        this.thumbnailView = imageView;
        this.iconView = imageView1;
        this.badgeView = imageView2;
        this.overlayView = imageView3;
        this.subtitleView = titleTextView;
        this.frameLayout = frameLayout;
        this.contentLayout = textLayout;
        this.animationView = lottieAnimationView;
        this.statusIcon = imageView8;
        this.cardView = cardView;
        this.infoLayout = layout3;
        this.actionLayout = layout4;
        this.actionButton = button;
        this.headerBinding = headerBinding;
    }

    /**
     * Subclasses decide how a new header item is stored and bound.
     */
    public abstract void setItem(HeaderData item);
}
