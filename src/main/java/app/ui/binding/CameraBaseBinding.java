package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.util.gesture.GestureLayout;
import com.otaliastudios.cameraview.CameraView;

/**
 * DataBinding
 */
public abstract class CameraBaseBinding extends ViewDataBinding {
    // views
    public final CameraView videoCallDialingCameraView;
    public final GestureLayout gestureLayout;
    public final MaterialCardView cardView;
    public final Chronometer videoCallDialingOverlayView;
    public final PlayerView videoCallDialingVideoView;
    public final ConstraintLayout videoCallDialingView;
    public final FrameLayout videoCallIdleView;
    public final MaterialCardView topCardView;
    public final TextView videoCallIncomingTextView;
    public final MaterialCardView bottomCardView;
    public final TextView titleText;
    public final ImageView videoCallIncomingProfileView;
    public final ImageView videoCallIncomingThumbnailView;
    public final ConstraintLayout videoCallIncomingView;

    /**
     * Not every argument is kept. The first cardView and realtimeBlurView are
     * dropped, and the cardView field takes cardView2. Position matters here, since several
     * parameters share a type.
     */
    public CameraBaseBinding(final Object o, final View view, final int n, final MaterialCardView cardView, final CameraView cameraView, final GestureLayout gestureLayout, final MaterialCardView cardView2, final Chronometer timerText, final PlayerView playerView, final ConstraintLayout constraintLayout, final FrameLayout frameLayout, final MaterialCardView topCardView, final RealtimeBlurView realtimeBlurView, final TextView text, final MaterialCardView bottomCardView, final TextView titleText, final ImageView thumbnailView, final ImageView iconView, final ConstraintLayout rootLayout) {
        super(o, view, n);
        this.gestureLayout = gestureLayout;
        this.cardView = cardView2;
        this.videoCallDialingOverlayView = timerText;
        this.videoCallDialingVideoView = playerView;
        this.videoCallDialingCameraView = cameraView;
        this.videoCallDialingView = constraintLayout;
        this.videoCallIdleView = frameLayout;
        this.topCardView = topCardView;
        this.videoCallIncomingTextView = text;
        this.bottomCardView = bottomCardView;
        this.titleText = titleText;
        this.videoCallIncomingProfileView = thumbnailView;
        this.videoCallIncomingThumbnailView = iconView;
        this.videoCallIncomingView = rootLayout;
    }
}
