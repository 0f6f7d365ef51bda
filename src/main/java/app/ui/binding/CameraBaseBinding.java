/*
 * Holds the views of a video-call layout that has dialing, idle and incoming states, so a
 * generated subclass can fill them from the inflated layout. The constructor passes the first
 * three arguments to ViewDataBinding and assigns each kept view to a public final field. Callers
 * then reach the views directly through these fields. No binding logic lives here, so any handling
 * of variables, observers or dirty state belongs to the subclass.
 */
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
    public final GestureLayout videoCallDialingGestureLayout;
    public final MaterialCardView videoCallDialingHangUpButton;
    /**
     * Typed as a Chronometer, so callers get its elapsed-time API (base, start, stop) and not only
     * plain text.
     */
    public final Chronometer videoCallDialingTextView;
    /**
     * ExoPlayer's PlayerView, which shows the video of whatever player is attached to it.
     */
    public final PlayerView videoCallDialingVideoView;
    public final ConstraintLayout videoCallDialingView;
    public final FrameLayout videoCallIdleView;
    public final MaterialCardView videoCallIncomingAnswerButton;
    public final TextView videoCallIncomingContentView;
    public final MaterialCardView videoCallIncomingHangUpButton;
    public final TextView videoCallIncomingNicknameView;
    public final ImageView videoCallIncomingProfileView;
    public final ImageView videoCallIncomingThumbnailView;
    public final ConstraintLayout videoCallIncomingView;

    /**
     * Not every argument is kept: the dialing camera card and the incoming blur view are
     * dropped. Position matters here, since several parameters share a type.
     */
    public CameraBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialCardView videoCallDialingCameraCardView, final CameraView videoCallDialingCameraView, final GestureLayout videoCallDialingGestureLayout, final MaterialCardView videoCallDialingHangUpButton, final Chronometer videoCallDialingTextView, final PlayerView videoCallDialingVideoView, final ConstraintLayout videoCallDialingView, final FrameLayout videoCallIdleView, final MaterialCardView videoCallIncomingAnswerButton, final RealtimeBlurView videoCallIncomingBlurView, final TextView videoCallIncomingContentView, final MaterialCardView videoCallIncomingHangUpButton, final TextView videoCallIncomingNicknameView, final ImageView videoCallIncomingProfileView, final ImageView videoCallIncomingThumbnailView, final ConstraintLayout videoCallIncomingView) {
        // localFieldCount sets how many observable slots the subclass may register with
        // updateRegistration().
        super(bindingComponent, root, localFieldCount);
        // The assignments do not follow the parameter order. That is harmless, since each final
        // field must be set exactly once in this constructor or the class does not compile.
        this.videoCallDialingGestureLayout = videoCallDialingGestureLayout;
        this.videoCallDialingHangUpButton = videoCallDialingHangUpButton;
        this.videoCallDialingTextView = videoCallDialingTextView;
        this.videoCallDialingVideoView = videoCallDialingVideoView;
        this.videoCallDialingCameraView = videoCallDialingCameraView;
        this.videoCallDialingView = videoCallDialingView;
        this.videoCallIdleView = videoCallIdleView;
        this.videoCallIncomingAnswerButton = videoCallIncomingAnswerButton;
        this.videoCallIncomingContentView = videoCallIncomingContentView;
        this.videoCallIncomingHangUpButton = videoCallIncomingHangUpButton;
        this.videoCallIncomingNicknameView = videoCallIncomingNicknameView;
        this.videoCallIncomingProfileView = videoCallIncomingProfileView;
        this.videoCallIncomingThumbnailView = videoCallIncomingThumbnailView;
        this.videoCallIncomingView = videoCallIncomingView;
    }
}
