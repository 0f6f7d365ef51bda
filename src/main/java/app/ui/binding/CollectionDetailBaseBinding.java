/*
 * Holds the views of a collection detail screen, as a subclass finds them in the layout, together
 * with the included header's own binding and the view model. Header data goes in through the
 * abstract setHeaderData and comes back out through getHeaderData, which reads the shared
 * protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.collection.CollectionViewModel;
import app.game.model.HeaderData;

/**
 * Base for a collection detail screen with a header include, a tab pager and a video card.
 * headerData is the HeaderData that the included header takes through setItem.
 */
public abstract class CollectionDetailBaseBinding extends ViewDataBinding {
    protected HeaderData headerData;
    public CollectionViewModel viewModel;
    /**
     * The view fields are final and set once by the constructor, in the argument order the
     * subclass passes.
     */
    public final RealtimeBlurView blurView;
    public final PlayerView playerView;
    public final ConstraintLayout contentLayout;
    public final MotionLayout motionLayout;
    public final TabLayout tabLayout;
    public final ImageView imageView;
    public final MaterialCardView collectionTransitionView;
    public final MaterialCardView collectionVideoCardView;
    public final ViewPager2 collectionViewPager;
    /**
     * Binding of the included header layout, kept as a separate ViewDataBinding rather than as
     * plain views.
     */
    public final LayoutHeaderBinding header;
    
    /**
     * The views arrive already found in the layout. localFieldCount is the observed field count for
     * ViewDataBinding.
     */
    public CollectionDetailBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final RealtimeBlurView blurView, final PlayerView playerView, final ConstraintLayout contentLayout, final MotionLayout motionLayout, final TabLayout tabLayout, final ImageView imageView, final MaterialCardView collectionTransitionView, final MaterialCardView collectionVideoCardView, final ViewPager2 collectionViewPager, final LayoutHeaderBinding header) {
        super(bindingComponent, root, localFieldCount);
        this.blurView = blurView;
        this.playerView = playerView;
        this.contentLayout = contentLayout;
        this.motionLayout = motionLayout;
        this.tabLayout = tabLayout;
        this.imageView = imageView;
        this.collectionTransitionView = collectionTransitionView;
        this.collectionVideoCardView = collectionVideoCardView;
        this.collectionViewPager = collectionViewPager;
        this.header = header;
    }
    
    /**
     * Implementations decide how the value is stored and when a rebind follows. The base class
     * gives no default.
     */
    public abstract void setHeaderData(final HeaderData headerData);

    /**
     * Returns the field as it stands, which is null until something assigns it. The same reference
     * is returned, not a copy.
     */
    public HeaderData getHeaderData() {
        return this.headerData;
    }
}
