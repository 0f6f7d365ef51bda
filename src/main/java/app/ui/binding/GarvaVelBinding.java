/*
 * Binds the staring-contest screen. It maps 21 views, one of them an included header, into the
 * ContestViewBinding fields. It turns view-model observables into images, text and the start
 * button's enabled state, and sends three buttons to the view model. setVariable() and
 * setHeaderData() store their input, set a dirty bit and request a rebind, and onFieldChange()
 * sets a bit when an observed field changes. executeBindings() takes a snapshot of the bits and
 * clears them, re-registers the observers of the affected slots and writes only the views whose
 * masks match. The header shares this binding's lifecycle owner, invalidation and pending state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;

import com.airbnb.lottie.LottieAnimationView;
import com.orhanobut.logger.Logger;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dralatix.moing.R;
import com.dralatix.moing.util.face.view.FaceContourRenderView;
import com.otaliastudios.cameraview.CameraView;

import app.ui.binding.callback.ClickHandler;
import app.garvavel.GarvaVelViewModel;
import app.game.model.HeaderData;
import app.sound.SoundPlayer;

/**
 * Binding for the staring-contest screen. Dirty bits: 1 header include, 2 isFaceFound, 4 timeText, 8
 * randomSecText, 0x10 isRunning, 0x20 headerData, 0x40 viewModel, 0x80 full rebind.
 */
public class GarvaVelBinding extends ContestViewBinding implements ClickHandler.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    // views
    public final ConstraintLayout constraintLayout;
    public final CoordinatorLayout coordinatorLayout;
    public long dirtyFlags;
    public final View.OnClickListener navigateClickListener;
    public final View.OnClickListener resetClickListener;
    public final View.OnClickListener startClickListener;

    static {
        // The count 21 must match the view count passed to mapBindings() in the public constructor. Slot 1
        // includes layout_header, held in slot 10.
        INCLUDES = new ViewDataBinding.IncludedLayouts(21);
        INCLUDES.setIncludes(1, new String[]{"layout_header"}, new int[]{10}, new int[]{R.layout.layout_header});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Ids map to slots 11 to 20. Slots 0 to 10 are filled from tagged views and from the
        // included header.
        VIEWS_WITH_IDS.put(R.id.garvaVelLayout, 11);
        VIEWS_WITH_IDS.put(R.id.garvaVelCameraView, 12);
        VIEWS_WITH_IDS.put(R.id.garvaVelCameraGuideLine, 13);
        VIEWS_WITH_IDS.put(R.id.faceOverlayView, 14);
        VIEWS_WITH_IDS.put(R.id.garvaVelButtonLayout, 15);
        VIEWS_WITH_IDS.put(R.id.garvaVelGuideView, 16);
        VIEWS_WITH_IDS.put(R.id.exoVideoView, 17);
        VIEWS_WITH_IDS.put(R.id.garvaVelPlayTopButtonLayout, 18);
        VIEWS_WITH_IDS.put(R.id.garvaVelLogoView, 19);
        VIEWS_WITH_IDS.put(R.id.garvaVelResultSecView, 20);
    }

    public GarvaVelBinding(DataBindingComponent component, final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * The 5 is the number of observable slots, 0–4, that onFieldChange() handles.
     */
    private GarvaVelBinding(DataBindingComponent component, final View root, final Object[] bindings) {
        // init
        super(component, root, 5, (ImageView) bindings[4], (TextView) bindings[6], (PlayerView) bindings[17], (ImageView) bindings[3], (ImageView) bindings[5], (FaceContourRenderView) bindings[14], (LayoutHeaderBinding) bindings[10], (ConstraintLayout) bindings[15], (ImageView) bindings[13], (CameraView) bindings[12], (TextView) bindings[16], (ConstraintLayout) bindings[11], (LottieAnimationView) bindings[19], (ConstraintLayout) bindings[18], (ImageView) bindings[7], (ImageView) bindings[20], (TextView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[2]);
        // This all-ones value is overwritten when invalidateAll() runs at the end of the constructor.
        this.dirtyFlags = -1L;

        // init views
        this.backButton.setTag(null);
        this.randomSecTextView.setTag(null);
        this.leftImageView.setTag(null);
        this.rightImageView.setTag(null);
        // the included header reports to this binding
        final ViewDataBinding binding = this.header;
        if (binding != null) {
            this.setContainedBinding(binding);
        }
        // Slot 0 is the root CoordinatorLayout. Slot 1 is the ConstraintLayout that holds the
        // header include.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.garvaVelResultImageView.setTag(null);
        this.garvaVelResultTimeView.setTag(null);
        this.garvaVelRetryButton.setTag(null);
        this.startButton.setTag(null);
        // init event
        root.setTag(R.id.dataBinding, this);
        // Source ids 1 start, 2 back, 3 reset must match the cases in _internalCallbackOnClick.
        this.navigateClickListener = new ClickHandler(this, 2);
        this.resetClickListener = new ClickHandler(this, 3);
        this.startClickListener = new ClickHandler(this, 1);
        // Runs after the listeners exist, so the first executeBindings() with the 0x80 bit can attach them.
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwards the owner so the header's observers follow the same lifecycle as this binding.
        this.header.setLifecycleOwner(owner);
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // Start and reset both play the BUTTON effect once, without looping. Back plays no sound.
        final SoundPlayer.LoopMode loopMode = SoundPlayer.LoopMode.DONT_LOOP;
        final SoundPlayer.SoundEffect soundType = SoundPlayer.SoundEffect.BUTTON;
        switch (sourceId) {
            case 1: {
                final GarvaVelViewModel viewModel = this.viewModel;
                // Each case reads the field once into a local and does nothing when no view model
                // is set.
                if (viewModel == null) break;
                Logger.d("onClickStartButton");
                viewModel.soundPlayer.play(soundType, loopMode);
                // The sound plays first, then the view model refreshes its state.
                viewModel.refreshState();
                break;
            }
            case 2: {
                final GarvaVelViewModel viewModel = this.viewModel;
                if (viewModel == null) break;
                // Uses the NavController found from the clicked view to go up one destination.
                Navigation.findNavController(view).navigateUp();
                break;
            }
            case 3: {
                final GarvaVelViewModel viewModel = this.viewModel;
                if (viewModel == null) break;
                Logger.d("onClickResetButton");
                viewModel.soundPlayer.play(soundType, loopMode);
                // All counters are zeroed before refreshState(), so the refresh sees the reset
                // values.
                viewModel.setStartedAt(0L);
                viewModel.setRunTime(0L);
                viewModel.elapsedTime = 0L;
                viewModel.setTotalTime(0L);
                viewModel.tryCount = 0;
                // If slot 2 is registered, this set triggers onFieldChange(), which sets bit 4 and
                // rebinds the result time view to "00.00".
                viewModel.getTimeText().set("00.00");
                viewModel.refreshState();
                break;
            }
        }
    }

    @Override
    public boolean setVariable(final int variable, final Object value) {
        // Variable id 2 is the header data and id 4 is the view model. Any other id returns false.
        if (2 == variable) {
            // Delegates to setHeaderData(), so the bit, notification and rebind match a direct
            // call.
            this.setHeaderData((HeaderData) value);
            return true;
        }
        if (4 == variable) {
            this.viewModel = (GarvaVelViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            this.notifyPropertyChanged(4);
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void setHeaderData(final HeaderData headerData) {
        this.headerData = headerData;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        String randomSecText = null;
        String timeText = null;
        boolean isFaceFound = false;
        boolean isRunning = false;

        final long dirtyFlags;
        // snap data
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HeaderData data = this.headerData;
        final GarvaVelViewModel model = this.viewModel;
        // 0xA0 is header data (0x20) or full rebind (0x80), the only cases that pass data to the
        // header.
        final long changed = dirtyFlags & 0xA0L;
        // 0xDE is every observable bit plus view model and full rebind. Each inner mask is 0xC0
        // plus one field's bit. For example, a timeText change sets only 4, so only 0xC4 matches
        // and only the time view is rewritten.
        if ((dirtyFlags & 0xDEL) != 0x0L) {
            if ((dirtyFlags & 0xC2L) != 0x0L) {
                // With a null model, null is passed to updateRegistration() and every value falls back to false or
                // null.
                final ObservableBoolean state = (model != null) ? model.isFaceFound() : null;
                // Registration slots 1 to 4 match the onFieldChange() cases that set bits 2, 4, 8
                // and 0x10.
                this.updateRegistration(1, state);
                isFaceFound = (state != null && state.get());
            }
            if ((dirtyFlags & 0xC4L) != 0x0L) {
                final ObservableField<String> text = (model != null) ? model.getTimeText() : null;
                this.updateRegistration(2, text);
                timeText = (text != null) ? text.get() : null;
            }
            if ((dirtyFlags & 0xC8L) != 0x0L) {
                final ObservableField<String> text = (model != null) ? model.getRandomSecText() : null;
                this.updateRegistration(3, text);
                randomSecText = (text != null) ? text.get() : null;
            }
            if ((dirtyFlags & 0xD0L) != 0x0L) {
                final ObservableBoolean state = (model != null) ? model.isRunning() : null;
                this.updateRegistration(4, state);
                isRunning = (state != null && state.get());
            }
        }

        // click listeners are bound on a full invalidate only
        if ((dirtyFlags & 0x80L) != 0x0L) {
            this.backButton.setOnClickListener(this.navigateClickListener);
            this.garvaVelRetryButton.setOnClickListener(this.resetClickListener);
            this.startButton.setOnClickListener(this.startClickListener);
        }

        if ((dirtyFlags & 0xC8L) != 0x0L) {
            TextViewBindingAdapter.setText(this.randomSecTextView, randomSecText);
        }
        if ((dirtyFlags & 0xC2L) != 0x0L) {
            // A found face picks the "on" images for both sides and the normal start background.
            // Otherwise the "off" and disabled variants are used.
            if (isFaceFound) {
                this.leftImageView.setBackgroundResource(R.drawable.ic_stare_down_left_on);
            } else {
                this.leftImageView.setBackgroundResource(R.drawable.ic_stare_down_left_off);
            }
            if (isFaceFound) {
                this.rightImageView.setBackgroundResource(R.drawable.ic_stare_down_right_on);
            } else {
                this.rightImageView.setBackgroundResource(R.drawable.ic_stare_down_right_off);
            }
            // Start is enabled only while isFaceFound is true.
            this.startButton.setEnabled(isFaceFound);
            if (isFaceFound) {
                this.startButton.setBackgroundResource(R.drawable.btn_stare_down_start);
            } else {
                this.startButton.setBackgroundResource(R.drawable.btn_stare_down_start_disabled);
            }
        }

        if (changed != 0L) {
            // Reached when either the header data or a full rebind is pending, so the header also
            // receives null after invalidateAll() with no data set.
            this.header.setItem(data);
        }

        if ((dirtyFlags & 0xD0L) != 0x0L) {
            // The result image shows the running variant while isRunning is true and the idle
            // variant otherwise.
            if (isRunning) {
                this.garvaVelResultImageView.setBackgroundResource(R.drawable.ic_stare_down_result_running);
            } else {
                this.garvaVelResultImageView.setBackgroundResource(R.drawable.ic_stare_down_result_idle);
            }
        }
        if ((dirtyFlags & 0xC4L) != 0x0L) {
            TextViewBindingAdapter.setText(this.garvaVelResultTimeView, timeText);
        }
        // Runs the header's pending bindings in the same pass, after this binding's views are
        // written.
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any bit here is set or the header reports pending. Bit 1 is tested by no
        // mask in executeBindings(), so it only keeps this true until the next executeBindings().
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, which every mask in executeBindings() includes, so the next pass
            // recomputes every value and attaches the listeners.
            this.dirtyFlags = 128L;
        }
        // Also invalidates the header, so both rebind together.
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local fields 0–4 map to bits 1, 2, 4, 8 and 0x10. Only fieldId 0 marks the binding
        // dirty; other ids return false.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }
}
