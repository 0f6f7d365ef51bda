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
 * Base for the camera overlay. headerBinding holds the ArVideoViewModel that the subclass sets
 * through variable id 4.
 */
public abstract class CameraOverlayBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MotionLayout touchLayout;

    @Nullable
    public ArVideoViewModel headerBinding;

    /**
     * The subclass fixes which mapped slot fills each view parameter.
     */
    public CameraOverlayBinding(Object o, View view, int n,
                                   FrameLayout frameLayout, TextView textView, ImageView imageView,
                                   ConstraintLayout constraintLayout, ImageView imageView3,
                                   ImageView imageView4, MotionLayout motionLayout) {
        super(o, view, n);
        this.overlayLayout = frameLayout;
        this.labelView = textView;
        this.previewImage = imageView;
        this.panelLayout = constraintLayout;
        this.iconView = imageView3;
        this.touchLayout = motionLayout;
    }

}
