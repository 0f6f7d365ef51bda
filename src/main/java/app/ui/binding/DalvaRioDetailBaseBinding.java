/*
 * Base binding for a detail screen that places an image, a list, a blur overlay, a video player
 * and a card inside a motion layout, together with an included header binding. A subclass maps the
 * views from the inflated layout and hands them to the constructor. setHeaderData is left to that
 * subclass, which decides how headerData reaches the header.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

import app.game.model.HeaderData;

/**
 * DataBinding
 */
public abstract class DalvaRioDetailBaseBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final RealtimeBlurView blurView;
    public final PlayerView playerView;
    public final ConstraintLayout constraintLayout;
    public final MotionLayout motionLayout;
    public final MaterialCardView cardView;
    /**
     * A nested binding rather than a view; this class does not forward lifecycle owners or
     * pending-binding checks to it.
     */
    public final LayoutHeaderBinding header;
    // data binding
    public HeaderData headerData;

    /**
     * Each argument is stored unchanged in the field of the same name. header is the included
     * header layout's binding.
     */
    public DalvaRioDetailBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imageView, final RecyclerView recyclerView, final RealtimeBlurView blurView, final PlayerView playerView, final ConstraintLayout constraintLayout, final MotionLayout motionLayout, final MaterialCardView cardView, final LayoutHeaderBinding header) {
        // localFieldCount sets how many observable slots the superclass tracks for this binding.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.blurView = blurView;
        this.playerView = playerView;
        this.constraintLayout = constraintLayout;
        this.motionLayout = motionLayout;
        this.cardView = cardView;
        this.header = header;
    }

    /**
     * Subclasses implement this; this class only declares the headerData field.
     */
    public abstract void setHeaderData(final HeaderData headerData);
}
