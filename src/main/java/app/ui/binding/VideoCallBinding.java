/*
 * Maps the views of its layout into seventeen slots and hands them to its base class: the
 * coordinator layout at slot 0, plus sixteen more by id. Nothing is bound to them. setVariable
 * accepts one variable id without keeping the value, no fields are observed, and executeBindings
 * only clears the dirty flags, so the binding exists for typed access to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.R;
import com.dralatix.moing.util.gesture.GestureLayout;
import com.otaliastudios.cameraview.CameraView;

import app.call.VideoCallViewModel;

public class VideoCallBinding extends CameraBaseBinding {
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;
    /**
     * The layout's root, slot 0, held here rather than in the base class.
     */
    public final CoordinatorLayout coordinatorLayout;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.videoCallIncomingView, 1);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallIncomingThumbnailView, 2);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallIncomingBlurView, 3);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallIncomingNicknameView, 4);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallIncomingContentView, 5);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallIncomingProfileView, 6);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallIncomingAnswerButton, 7);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallIncomingHangUpButton, 8);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallDialingView, 9);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallDialingVideoView, 10);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallDialingTextView, 11);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallDialingGestureLayout, 12);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallDialingCameraCardView, 13);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallDialingCameraView, 14);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallDialingHangUpButton, 15);
        VideoCallBinding.sViewsWithIds.put(R.id.videoCallIdleView, 16);
    }
    
    public VideoCallBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, VideoCallBinding.sViewsWithIds));
    }
    
    // Receives the views already mapped from the layout, so they can be handed to the super constructor.
    private VideoCallBinding(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // No observed-field slots are reserved. Arguments follow the base constructor's parameter
        // order, so slot 13 leads and slot 1 comes last. A layout whose view at a slot has another
        // type fails here with ClassCastException.
        super(bindingComponent, view, 0, (MaterialCardView)mapBindings[13], (CameraView)mapBindings[14], (GestureLayout)mapBindings[12], (MaterialCardView)mapBindings[15], (Chronometer)mapBindings[11], (PlayerView)mapBindings[10], (ConstraintLayout)mapBindings[9], (FrameLayout)mapBindings[16], (MaterialCardView)mapBindings[7], (RealtimeBlurView)mapBindings[3], (TextView)mapBindings[5], (MaterialCardView)mapBindings[8], (TextView)mapBindings[4], (ImageView)mapBindings[6], (ImageView)mapBindings[2], (ConstraintLayout)mapBindings[1]);
        (this.coordinatorLayout = (CoordinatorLayout)mapBindings[0]).setTag(null);
        // Tagging the root view with this binding under R.id.dataBinding lets the binding be
        // fetched from that view later.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        int handled;
        if (4 == variableId) {
            final VideoCallViewModel viewModel = (VideoCallViewModel)variable;
            handled = 1;
        }
        else {
            handled = 0;
        }
        return handled != 0;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no bound expressions, a pass only clears the flags, which makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh. requestRebind then schedules a pass, which only clears
            // it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is ever registered for observation, so there is nothing to mark dirty.
        return false;
    }
}
