/*
 * Abstract data-binding base for the main activity layout. It holds the root layout, content frame
 * and image view, and the mVm variable. MainActivityBinding shows or hides the frame and the image
 * based on mVm's rootDetected and isProcessing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.download.handler.MainViewModel;

public abstract class MainActivityBaseBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  public final ImageView imageView;

  public final ConstraintLayout rootLayout;

  /**
   * Set through setVariable with variable id 4 in MainActivityBinding.
   */
  public MainViewModel mVm;

  /**
   * The subclass passes bindings[0], [2] and [1] in this order, so rootLayout, contentFrame and
   * imageView must stay in this parameter order.
   */
  public MainActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout contentFrame, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.imageView = imageView;
  }
}
