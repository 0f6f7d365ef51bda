/*
 * Holds the camera overlay's views in final fields, each assigned once by a subclass that maps the
 * inflated layout and passes the views in, plus one nullable view-model slot that the subclass
 * writes later. ViewDataBinding receives the root view and the observable slot count directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ar.recognition.ArVideoViewModel;

/**
 * Base for the camera overlay. arVideoViewModel holds the ArVideoViewModel that the subclass sets
 * through variable id 4.
 */
public abstract class CameraOverlayBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout blackView;

    @NonNull
    public final TextView cameraIntrinsicsView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final ImageView recordButton;

    @NonNull
    public final MotionLayout touchLayout;

    @Nullable
    public ArVideoViewModel arVideoViewModel;

    /**
     * The subclass supplies every view from its mapped bindings array. super must run first, and
     * after it each of the six final view fields gets its single assignment.
     */
    public CameraOverlayBinding(Object bindingComponent, View root, int localFieldCount,
                                   FrameLayout blackView, TextView cameraIntrinsicsView, ImageView closeButton,
                                   ConstraintLayout panelLayout, ImageView recordButton,
                                   ImageView testButton, MotionLayout touchLayout) {
        super(bindingComponent, root, localFieldCount);
        this.blackView = blackView;
        this.cameraIntrinsicsView = cameraIntrinsicsView;
        this.closeButton = closeButton;
        this.panelLayout = panelLayout;
        this.recordButton = recordButton;
        this.touchLayout = touchLayout;
    }

}
