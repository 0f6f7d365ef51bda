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
  public final ImageView backgroundView;

  public final ImageView cardImage;

  public final ConstraintLayout contentLayout;

  public final CameraView cameraView;

  public final TextView timeView;

  public final LottieAnimationView lottieView;

  public final LayoutHeaderBinding header;

  public final ImageView loseImage;

  public final ImageView winImage;

  public final ImageView startImage;

  public final ImageView stopImage;

  public final ImageView overlayView;

  public final TextView randomSecView;

  public final PlayerView playerView;

  public final ConstraintLayout motionLayout;

  /**
   * No setter is declared here, unlike setContest for mContest.
   */
  public GarvaVelViewModel mVm;

  public HeaderData mContest;

  /**
   * Parameter names do not always match the fields they fill: _timeCount goes to timeView and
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
    this.backgroundView = backgroundView;
    this.timeView = _timeCount;
    this.playerView = playerView;
    this.cardImage = cardImage;
    this.overlayView = overlayView;
    this.header = header;
    this.cameraView = cameraView;
    this.contentLayout = footerContainer;
    this.lottieView = lottieView;
    this.motionLayout = motionLayout;
    this.startImage = startImage;
    this.winImage = winImage;
    this.randomSecView = randomSecView;
    this.loseImage = loseImage;
    this.stopImage = stopImage;
  }

  public abstract void setContest(HeaderData contest);
}
