/*
 * Keeps only the container from the three views it is given. The card and thumbnail arguments are
 * accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * DataBinding
 */
public abstract class VideoFragmentBaseBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout container;

    public VideoFragmentBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialCardView videoCardView, final ImageView videoExoThumbnailView, final ConstraintLayout container) {
        // Hands the observable slot count to ViewDataBinding before the container field is set.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
