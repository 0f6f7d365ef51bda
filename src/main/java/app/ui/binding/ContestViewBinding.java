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

  public final ConstraintLayout contentLayout;

  public final CameraView garvaVelCameraView;

  public final TextView randomSecTextView;

  public final LottieAnimationView garvaVelLogoView;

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
   * No setter is declared here, unlike setContest for headerData.
   */
  public GarvaVelViewModel viewModel;

  public HeaderData headerData;

  /**
   * Parameter names do not always match the fields they fill: _timeCount goes to randomSecTextView and
   * footerContainer goes to contentLayout. Callers must follow the parameter order, not the names.
   */
  public ContestViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundView, TextView _timeCount, PlayerView playerView, ImageView cardImage,
      ImageView overlayView, FaceContourRenderView blackView, LayoutHeaderBinding header,
      ConstraintLayout standardBottomSheet, ImageView imageView, CameraView cameraView,
      TextView finishTimeView, ConstraintLayout footerContainer, LottieAnimationView lottieView,
      ConstraintLayout motionLayout, ImageView startImage, ImageView winImage, TextView randomSecView,
      ImageView loseImage, ImageView stopImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backgroundView;
    this.randomSecTextView = _timeCount;
    this.exoVideoView = playerView;
    this.leftImageView = cardImage;
    this.rightImageView = overlayView;
    this.header = header;
    this.garvaVelCameraView = cameraView;
    this.contentLayout = footerContainer;
    this.garvaVelLogoView = lottieView;
    this.garvaVelPlayTopButtonLayout = motionLayout;
    this.garvaVelResultImageView = startImage;
    this.garvaVelResultSecView = winImage;
    this.garvaVelResultTimeView = randomSecView;
    this.garvaVelRetryButton = loseImage;
    this.startButton = stopImage;
  }

  public abstract void setContest(HeaderData contest);
}
