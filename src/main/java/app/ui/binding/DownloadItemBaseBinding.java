/*
 * Base binding for a download list card that shows a product's name and group, its thumbnail, a
 * locked overlay, a circular loading indicator and a download button on a card root. A subclass
 * maps these views from the layout and passes them to the constructor; this class only holds them
 * for other code to fill.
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

/**
 * DataBinding
 */
public abstract class DownloadItemBaseBinding extends ViewDataBinding {
    /**
     * A constant variable, so the value 0 is inlined wherever another class reads it.
     */
    public static final int NO_FLAG = 0;
    // views
    public final TextView downloadItemProductNameTextView;
    /**
     * downloadItemThumbnailView and downloadItemDownloadButton are both ImageView, so passing them
     * swapped still compiles.
     */
    public final ImageView downloadItemThumbnailView;
    public final LinearLayout downloadItemLockedLayout;
    public final CircularProgressBar downloadItemLoadingView;
    public final TextView downloadItemGroupNameTextView;
    /**
     * The card root. downloadItemThumbnailCardView, the other MaterialCardView argument, is
     * dropped, and confusing the two also compiles.
     */
    public final MaterialCardView downloadItemView;
    public final ImageView downloadItemDownloadButton;

    /**
     * Only seven views are stored. downloadItemDownloadLayout, downloadItemRightLayout,
     * downloadItemTextLayout, downloadItemThumbnailCardView and lineView are accepted but not kept,
     * so callers must keep argument order, as several share types.
     */
    public DownloadItemBaseBinding(Object bindingComponent, View root, int localFieldCount, final ImageView downloadItemDownloadButton, final FrameLayout downloadItemDownloadLayout, final TextView downloadItemGroupNameTextView, final CircularProgressBar downloadItemLoadingView, final LinearLayout downloadItemLockedLayout, final TextView downloadItemProductNameTextView, final ConstraintLayout downloadItemRightLayout, final LinearLayout downloadItemTextLayout, final MaterialCardView downloadItemThumbnailCardView, final ImageView downloadItemThumbnailView, final MaterialCardView downloadItemView, final FrameLayout lineView) {
        // Assignment order differs from declaration order; each field just takes the argument of
        // the same name.
        super(bindingComponent, root, localFieldCount);
        this.downloadItemThumbnailView = downloadItemThumbnailView;
        this.downloadItemGroupNameTextView = downloadItemGroupNameTextView;
        this.downloadItemLoadingView = downloadItemLoadingView;
        this.downloadItemLockedLayout = downloadItemLockedLayout;
        this.downloadItemProductNameTextView = downloadItemProductNameTextView;
        this.downloadItemDownloadButton = downloadItemDownloadButton;
        this.downloadItemView = downloadItemView;
    }
}
