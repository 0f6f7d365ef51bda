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

public abstract class ProgressItemBinding extends ViewDataBinding {
  /**
   * Always 0. It is assigned once in the static initializer.
   */
  public static final int DEFAULT_VALUE;

  public final ImageView checkIcon;

  public final MaterialCardView cardView;

  public final CircularProgressBar progressView;

  public final ImageView iconView;

  public final LinearLayout labelLayout;

  public final TextView percentView;

  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Two MaterialCardView arguments are taken. Only the second, cardView2, is stored in cardView,
   * so swapping them changes which card the field refers to.
   */
  public ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconView, FrameLayout iconframeLayout, TextView titleView,
      CircularProgressBar progressView, LinearLayout labelLayout, TextView percentView,
      ConstraintLayout rootControl, MaterialCardView cardView1, ImageView checkIcon,
      MaterialCardView cardView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.progressView = progressView;
    this.labelLayout = labelLayout;
    this.percentView = percentView;
    this.checkIcon = checkIcon;
    this.cardView = cardView2;
  }
}
