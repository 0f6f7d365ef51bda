/*
 * Abstract data-binding base for one download list item, inflated from item_download_latest_view.
 * It keeps references to the item's thumbnail, loading progress bar, download button, locked
 * layout and the product and group name text views, plus the root card. The static inflate method
 * is the entry point: it inflates the layout with the default binding component and returns this
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.card.MaterialCardView;

import com.dralatix.moing.R;

public abstract class ProgressItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView latestItemThumbnailView;

  public final MaterialCardView cardView;

  public final CircularProgressBar latestItemLoadingView;

  public final ImageView latestItemDownloadButton;

  public final LinearLayout latestItemLockedLayout;

  public final TextView latestItemProductNameTextView;

  public final TextView latestItemGroupNameTextView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Two MaterialCardView arguments are taken. Only the last, the root card, is stored in cardView,
   * so swapping them changes which card the field refers to.
   */
  public ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout latestItemBottomLayout, ImageView latestItemDownloadButton, FrameLayout latestItemDownloadLayout, TextView latestItemGroupNameTextView,
      CircularProgressBar latestItemLoadingView, LinearLayout latestItemLockedLayout, TextView latestItemProductNameTextView,
      ConstraintLayout latestItemTextLayout, MaterialCardView latestItemThumbnailCardView, ImageView latestItemThumbnailView,
      MaterialCardView cardView) {
    // Passes the binding component, root view and observed-field count to ViewDataBinding before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.latestItemDownloadButton = latestItemDownloadButton;
    this.latestItemGroupNameTextView = latestItemGroupNameTextView;
    this.latestItemLoadingView = latestItemLoadingView;
    this.latestItemLockedLayout = latestItemLockedLayout;
    this.latestItemProductNameTextView = latestItemProductNameTextView;
    this.latestItemThumbnailView = latestItemThumbnailView;
    this.cardView = cardView;
  }

  /**
   * If attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
   * layout parameters, which suits list adapters that attach the item themselves.
   */
  public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ProgressItemBinding>inflateInternal(inflater, R.layout.item_download_latest_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
