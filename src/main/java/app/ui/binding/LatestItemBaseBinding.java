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
public abstract class LatestItemBaseBinding extends ViewDataBinding {
    public static final int NO_FLAG = 0;
    // views
    public final TextView groupNameView;
    public final ImageView thumbnailView;
    public final LinearLayout bottomLayout;
    public final CircularProgressBar loadingView;
    public final TextView productNameView;
    public final MaterialCardView thumbnailCardView;
    public final ImageView downloadItemDownloadButton;

    /**
     * Only seven views are stored. downloadLayout, textLayout, lockedLayout, materialCardView and
     * loadingLayout are accepted but not kept, so callers must keep argument order, as several
     * share types.
     */
    public LatestItemBaseBinding(Object bindingComponent, View view, int flag, final ImageView downloadButton, final FrameLayout downloadLayout, final TextView productNameView, final CircularProgressBar loadingView, final LinearLayout bottomLayout, final TextView groupNameView, final ConstraintLayout textLayout, final LinearLayout lockedLayout, final MaterialCardView materialCardView, final ImageView thumbnailView, final MaterialCardView thumbnailCardView, final FrameLayout loadingLayout) {
        super(bindingComponent, view, flag);
        this.thumbnailView = thumbnailView;
        this.productNameView = productNameView;
        this.loadingView = loadingView;
        this.bottomLayout = bottomLayout;
        this.groupNameView = groupNameView;
        this.downloadItemDownloadButton = downloadButton;
        this.thumbnailCardView = thumbnailCardView;
    }
}
