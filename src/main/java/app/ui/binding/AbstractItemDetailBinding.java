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

import app.home.HomeViewModel;
import app.game.model.HeaderData;

/**
 * Base for an item detail layout with an included header binding. The item and contestItem fields
 * are left for subclasses to fill.
 */
public abstract class AbstractItemDetailBinding extends ViewDataBinding
{
    public final TextView titleView;
    public final ImageView homeCollectionButton;
    public final ImageView homeDownloadButton;
    public final ImageView homeGuideCenterArrow;
    public final ImageView homeGuideLeftArrow;
    public final TextView homeGuideTextView;
    public final FrameLayout homeHeaderLayout;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;
    public final ImageView homeMoingArButton;
    public final MaterialCardView homePatchLayout;
    public final ConstraintLayout homePrivacyLayout;
    public final ConstraintLayout homeSplashLayout;
    public final MaterialButton homeStartButton;
    public final LayoutHeaderBinding headerBinding;
    protected HeaderData item;
    public HomeViewModel contestItem;

    /**
     * Views are matched by position only. Parameters without a matching field, such as the
     * progress bar, are accepted but not kept, so callers must keep the argument order exact.
     */
    public AbstractItemDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, ImageView imageView, TextView subTitleTextView, ImageView imageView1, ImageView imageView2, ImageView imageView3, TextView titleTextView, FrameLayout frameLayout, ConstraintLayout textLayout, ImageView imageView6, ConstraintLayout layout1, LottieAnimationView lottieAnimationView, ImageView imageView8, ConstraintLayout layout2, MaterialCardView cardView, CircularProgressBar circularProgressBar, TextView textView2, ConstraintLayout layout3, ConstraintLayout layout4, MaterialButton button, LayoutHeaderBinding headerBinding)
    {
        super(bindingComponent, root, localFieldCount);
        this.titleView = textView;
        this.homeCollectionButton = imageView;
        this.homeDownloadButton = imageView1;
        this.homeGuideCenterArrow = imageView2;
        this.homeGuideLeftArrow = imageView3;
        this.homeGuideTextView = titleTextView;
        this.homeHeaderLayout = frameLayout;
        this.contentLayout = textLayout;
        this.animationView = lottieAnimationView;
        this.homeMoingArButton = imageView8;
        this.homePatchLayout = cardView;
        this.homePrivacyLayout = layout3;
        this.homeSplashLayout = layout4;
        this.homeStartButton = button;
        this.headerBinding = headerBinding;
    }

    /**
     * Subclasses decide how a new header item is stored and bound.
     */
    public abstract void setItem(HeaderData item);

    public HeaderData getItem()
    {
        return this.item;
    }
}
