/*
 * Abstract data-binding base for an AR scene layout. It holds final references to the scene view,
 * overlay, corner and touch views, and the mArState variable that the concrete ArSceneBindingImpl
 * reads when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ar.recognition.ArViewModel;

import com.google.ar.sceneform.ArSceneView;

public abstract class ArBaseBinding extends ViewDataBinding {
  public final FrameLayout blackView;

  public final ImageView cornerImage;

  public final ArSceneView arSceneView;

  public final ImageView overlayImage;

  public final ConstraintLayout rootLayout;

  public final FrameLayout touchLayout;

  /**
   * Set through setVariable with variable id 4 in ArSceneBindingImpl.
   */
  public ArViewModel mArState;

  /**
   * Parameters come in a different order from the fields: sceneView fills arSceneView and root
   * fills rootLayout. Callers must match this order.
   */
  public ArBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArSceneView sceneView, FrameLayout blackView, ImageView cornerImage, ConstraintLayout root,
      ImageView overlayImage, FrameLayout touchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arSceneView = sceneView;
    this.blackView = blackView;
    this.cornerImage = cornerImage;
    this.rootLayout = root;
    this.overlayImage = overlayImage;
    this.touchLayout = touchLayout;
  }
}
