/*
 * Holds the views of the home screen layout as final fields, along with the binding of the
 * included header and the header item and view model used when binding. The constructor passes the
 * component, root and observed field count to ViewDataBinding and then stores the views it
 * receives. Subclasses supply setItem and all binding logic. getItem returns whatever a subclass
 * stored in item, which is null until one is assigned.
 */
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
 * Base for the home screen layout with an included header binding. The item and viewModel fields
 * are left for subclasses to fill.
 */
public abstract class HomeFragmentBaseBinding extends ViewDataBinding
{
    /**
     * Each view field is final and assigned once in the constructor. Nothing checks the arguments,
     * so a null passed in stays null here.
     */
    public final TextView homeAgreeTextView;
    public final ImageView homeCollectionButton;
    public final ImageView homeDownloadButton;
    public final ImageView homeGuideCenterArrow;
    public final ImageView homeGuideLeftArrow;
    public final TextView homeGuideTextView;
    public final FrameLayout homeHeaderLayout;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView homeLogoView;
    public final ImageView homeMoingArButton;
    public final MaterialCardView homePatchLayout;
    public final ConstraintLayout homePrivacyLayout;
    public final ConstraintLayout homeSplashLayout;
    public final MaterialButton homeStartButton;
    /**
     * headerBinding is the child binding for the included header layout. This class never passes
     * item to it itself.
     */
    public final LayoutHeaderBinding headerBinding;
    /**
     * item is protected so a subclass's setItem can write it, and getItem reads the same field.
     */
    protected HeaderData item;
    /**
     * viewModel is public and not final, and this class never reads it.
     */
    public HomeViewModel viewModel;

    /**
     * Views are matched by position only. Parameters without a matching field, such as the
     * progress bar, are accepted but not kept, so callers must keep the argument order exact.
     */
    public HomeFragmentBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView homeAgreeTextView, ImageView homeCollectionButton, TextView homeCopyrightView, ImageView homeDownloadButton, ImageView homeGuideCenterArrow, ImageView homeGuideLeftArrow, TextView homeGuideTextView, FrameLayout homeHeaderLayout, ConstraintLayout contentLayout, ImageView homeLoginLogo, ConstraintLayout homeLogoLayout, LottieAnimationView homeLogoView, ImageView homeMoingArButton, ConstraintLayout homePatchBodyLayout, MaterialCardView homePatchLayout, CircularProgressBar homePatchLoadingView, TextView homePatchTextView, ConstraintLayout homePrivacyLayout, ConstraintLayout homeSplashLayout, MaterialButton homeStartButton, LayoutHeaderBinding headerBinding)
    {
        // localFieldCount sets how many observable fields the superclass tracks for this binding,
        // and it is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.homeAgreeTextView = homeAgreeTextView;
        this.homeCollectionButton = homeCollectionButton;
        this.homeDownloadButton = homeDownloadButton;
        this.homeGuideCenterArrow = homeGuideCenterArrow;
        this.homeGuideLeftArrow = homeGuideLeftArrow;
        this.homeGuideTextView = homeGuideTextView;
        this.homeHeaderLayout = homeHeaderLayout;
        this.contentLayout = contentLayout;
        this.homeLogoView = homeLogoView;
        this.homeMoingArButton = homeMoingArButton;
        this.homePatchLayout = homePatchLayout;
        this.homePrivacyLayout = homePrivacyLayout;
        this.homeSplashLayout = homeSplashLayout;
        this.homeStartButton = homeStartButton;
        this.headerBinding = headerBinding;
    }

    /**
     * Subclasses decide how a new header item is stored and bound.
     */
    public abstract void setItem(HeaderData item);

    /**
     * Returns the stored header item, or null before a subclass has assigned one.
     */
    public HeaderData getItem()
    {
        return this.item;
    }
}
