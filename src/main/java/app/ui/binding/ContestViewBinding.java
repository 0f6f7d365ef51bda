/*
 * Abstract data-binding base for the contest screen. It holds final references to the camera view,
 * video player, Lottie logo, countdown and result views, buttons, and the nested header binding.
 * It also holds two layout variables, viewModel and headerData. A concrete subclass must supply
 * setHeaderData, and it reads these fields when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.game.model.HeaderData;
import app.garvavel.GarvaVelViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dralatix.moing.util.face.view.FaceContourRenderView;
import com.otaliastudios.cameraview.CameraView;

public abstract class ContestViewBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final ImageView leftImageView;

  public final ConstraintLayout garvaVelLayout;

  public final CameraView garvaVelCameraView;

  public final TextView randomSecTextView;

  public final LottieAnimationView garvaVelLogoView;

  /**
   * Binding of the included header layout; the header's views are reached through it, not through
   * this class.
   */
  public final LayoutHeaderBinding header;

  public final ImageView garvaVelRetryButton;

  public final ImageView garvaVelResultSecView;

  public final ImageView garvaVelResultImageView;

  public final ImageView startButton;

  public final ImageView rightImageView;

  public final TextView garvaVelResultTimeView;

  public final PlayerView exoVideoView;

  public final ConstraintLayout garvaVelPlayTopButtonLayout;

  /**
   * No setter is declared here, unlike setHeaderData for headerData.
   */
  public GarvaVelViewModel viewModel;

  /**
   * Meant to be set through setHeaderData, which subclasses must implement.
   */
  public HeaderData headerData;

  /**
   * Each parameter fills the field of the same name, where one is kept. Callers must follow the
   * parameter order, as several parameters share a type.
   */
  public ContestViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView randomSecTextView, PlayerView exoVideoView, ImageView leftImageView,
      ImageView rightImageView, FaceContourRenderView faceOverlayView, LayoutHeaderBinding header,
      ConstraintLayout garvaVelButtonLayout, ImageView garvaVelCameraGuideLine, CameraView garvaVelCameraView,
      TextView garvaVelGuideView, ConstraintLayout garvaVelLayout, LottieAnimationView garvaVelLogoView,
      ConstraintLayout garvaVelPlayTopButtonLayout, ImageView garvaVelResultImageView, ImageView garvaVelResultSecView, TextView garvaVelResultTimeView,
      ImageView garvaVelRetryButton, ImageView startButton) {
    // Passes the binding component, root view and observed-field count to ViewDataBinding before
    // any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.randomSecTextView = randomSecTextView;
    this.exoVideoView = exoVideoView;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.header = header;
    this.garvaVelCameraView = garvaVelCameraView;
    this.garvaVelLayout = garvaVelLayout;
    this.garvaVelLogoView = garvaVelLogoView;
    this.garvaVelPlayTopButtonLayout = garvaVelPlayTopButtonLayout;
    this.garvaVelResultImageView = garvaVelResultImageView;
    this.garvaVelResultSecView = garvaVelResultSecView;
    this.garvaVelResultTimeView = garvaVelResultTimeView;
    this.garvaVelRetryButton = garvaVelRetryButton;
    this.startButton = startButton;
  }

  /**
   * Abstract, so every concrete subclass must decide how a new header value is stored and rebound.
   */
  public abstract void setHeaderData(HeaderData headerData);
}
