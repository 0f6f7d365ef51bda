package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dralatix.moing.R;
import com.dralatix.moing.util.face.view.FaceContourRenderView;
import com.otaliastudios.cameraview.CameraView;

import app.ui.main.event.click.ClickHandler;
import app.garvavel.GarvaVelViewModel;
import app.game.model.HeaderData;
import app.sound.LoopMode;
import app.ui.main.media.sound.option.SoundType;

/**
 * Binding for the staring-contest screen. Dirty bits: 1 header include, 2 isWinner, 4 timeText, 8
 * randomSecText, 0x10 isRunning, 0x20 headerData, 0x40 viewModel, 0x80 full rebind.
 */
public class GarvaVelBinding extends ContestViewBinding implements ClickHandler.ClickCallback {
    public static final ViewDataBinding.e INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    // views
    public final ConstraintLayout constraintLayout;
    public final CoordinatorLayout coordinatorLayout;
    public long dirtyFlags;
    public final View.OnClickListener navigateClickListener;
    public final View.OnClickListener resetClickListener;
    public final View.OnClickListener startClickListener;

    static {
        // The count 21 must match the view count passed to t() in the public constructor. Slot 1
        // includes layout_header, held in slot 10.
        INCLUDES = new ViewDataBinding.e(21);
        INCLUDES.a(1, new String[]{"layout_header"}, new int[]{10}, new int[]{R.layout.layout_header});
        // Maps id-only views to slots 11–20. Slots 0–10 hold the root, the tagged views and the
        // header include.
        VIEWS_WITH_IDS = new SparseIntArray();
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

    public GarvaVelBinding(v.k.e component, final View root) {
        this(component, root, ViewDataBinding.t(component, root, 21, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * The 5 is the number of observable slots, 0–4, that u() handles.
     */
    private GarvaVelBinding(v.k.e component, final View root, final Object[] obj) {
        // init
        super(component, root, 5, (ImageView) obj[4], (TextView) obj[6], (PlayerView) obj[17], (ImageView) obj[3], (ImageView) obj[5], (FaceContourRenderView) obj[14], (LayoutHeaderBinding) obj[10], (ConstraintLayout) obj[15], (ImageView) obj[13], (CameraView) obj[12], (TextView) obj[16], (ConstraintLayout) obj[11], (LottieAnimationView) obj[19], (ConstraintLayout) obj[18], (ImageView) obj[7], (ImageView) obj[20], (TextView) obj[8], (ImageView) obj[9], (ImageView) obj[2]);
        // This all-ones value is overwritten when o() runs at the end of the constructor.
        this.dirtyFlags = -1L;

        // init views
        this.backButton.setTag(null);
        this.randomSecTextView.setTag(null);
        this.leftImageView.setTag(null);
        this.rightImageView.setTag(null);
        // the included header reports to this binding
        final ViewDataBinding binding = this.headerLayout;
        if (binding != null) {
            binding.q = this;
        }
        this.coordinatorLayout = (CoordinatorLayout) obj[0];
        this.coordinatorLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) obj[1];
        this.constraintLayout.setTag(null);
        this.runningImageView.setTag(null);
        this.timeTextView.setTag(null);
        this.resetButton.setTag(null);
        this.startButton.setTag(null);
        // init event
        root.setTag(R.id.dataBinding, this);
        // Source ids 1 start, 2 back, 3 reset must match the cases in onCallbackClick.
        this.navigateClickListener = new ClickHandler(this, 2);
        this.resetClickListener = new ClickHandler(this, 3);
        this.startClickListener = new ClickHandler(this, 1);
        // Runs after the listeners exist, so the first h() with the 0x80 bit can attach them.
        this.o();
    }

    @Override
    public void B(final LifecycleOwner owner) {
        super.B(owner);
        // The included header gets the same lifecycle owner as this binding.
        this.headerLayout.B(owner);
    }

    @Override
    public final void onCallbackClick(final int sourceId, final View view) {
        // Start and reset both play the button sound once, without looping.
        final LoopMode loopMode = LoopMode.DONT_LOOP;
        final SoundType soundType = SoundType.BUTTON;
        switch (sourceId) {
            case 1: {
                final GarvaVelViewModel viewModel = this.viewModel;
                // With no view model bound, a click does nothing: no sound and no state change.
                if (!(viewModel != null)) break;
                b.k.a.e.c("onClickStartButton");
                viewModel.soundPlayer.play(soundType, loopMode);
                viewModel.refreshState();
                break;
            }
            case 2: {
                final GarvaVelViewModel viewModel2 = this.viewModel;
                if (!(viewModel2 != null)) break;
                // Back only needs a bound view model; nothing else is read from it.
                v.h.b.e.p(view).g();
                break;
            }
            case 3: {
                final GarvaVelViewModel viewModel3 = this.viewModel;
                if (!(viewModel3 != null)) break;
                b.k.a.e.c("onClickResetButton");
                viewModel3.soundPlayer.play(soundType, loopMode);
                // All timing counters and the try count are zeroed before refreshState runs.
                viewModel3.startTime = 0L;
                viewModel3.stopTime = 0L;
                viewModel3.elapsedTime = 0L;
                viewModel3.pausedTime = 0L;
                viewModel3.tryCount = 0;
                final v.k.i time = viewModel3.timeText;
                if ("00.00" != time.g) {
                    time.g = "00.00";
                    time.d();
                }
                viewModel3.refreshState();
                break;
            }
        }
    }

    @Override
    public boolean C(final int variable, final Object value) {
        // Variable 2 is the header data and 4 is the view model. Any other id returns false.
        if (2 == variable) {
            this.setHeaderData((HeaderData) value);
            return true;
        }
        if (4 == variable) {
            this.viewModel = (GarvaVelViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            this.e(4);
            this.A();
            return true;
        }
        return false;
    }

    @Override
    public void setHeaderData(final HeaderData contest) {
        this.headerData = contest;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.e(2);
        this.A();
    }

    @Override
    public void h() {
        String randomSecText = null;
        String timeText = null;
        boolean isWinner = false;
        boolean isRunning = false;

        final long dirtyFlags;
        // snap data
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during this pass stay for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HeaderData data = this.headerData;
        final GarvaVelViewModel model = this.viewModel;
        // 0xA0 means header data changed or a full rebind (0x20 | 0x80).
        final long changed = dirtyFlags & 0xA0L;
        // 0xDE combines every view-model bit with 0x40 and 0x80. Each observable is re-read when
        // its own bit, the view-model bit or the full bit is set.
        if ((dirtyFlags & 0xDEL) != 0x0L) {
            if ((dirtyFlags & 0xC2L) != 0x0L) {
                // With a null model, null is passed to D() and every value falls back to false or
                // null.
                final v.k.h state = (model != null) ? model.isWinner : null;
                this.D(1, state);
                isWinner = (state != null && state.g);
            }
            if ((dirtyFlags & 0xC4L) != 0x0L) {
                final v.k.i text = (model != null) ? model.timeText : null;
                this.D(2, text);
                timeText = (text != null) ? (String) text.g : null;
            }
            if ((dirtyFlags & 0xC8L) != 0x0L) {
                final v.k.i text = (model != null) ? model.randomSecText : null;
                this.D(3, text);
                randomSecText = (text != null) ? (String) text.g : null;
            }
            if ((dirtyFlags & 0xD0L) != 0x0L) {
                final v.k.h state2 = (model != null) ? model.isRunning : null;
                this.D(4, state2);
                isRunning = (state2 != null && state2.g);
            }
        }

        // click listeners are bound on a full invalidate only
        if ((dirtyFlags & 0x80L) != 0x0L) {
            this.backButton.setOnClickListener(this.navigateClickListener);
            this.resetButton.setOnClickListener(this.resetClickListener);
            this.startButton.setOnClickListener(this.startClickListener);
        }

        if ((dirtyFlags & 0xC8L) != 0x0L) {
            v.h.b.e.J(this.randomSecTextView, randomSecText);
        }
        if ((dirtyFlags & 0xC2L) != 0x0L) {
            if (isWinner) {
                this.leftImageView.setBackgroundResource(2131231003);
            } else {
                this.leftImageView.setBackgroundResource(2131231002);
            }
            if (isWinner) {
                this.rightImageView.setBackgroundResource(2131231005);
            } else {
                this.rightImageView.setBackgroundResource(2131231004);
            }
            // Start is enabled only while isWinner is true.
            this.startButton.setEnabled(isWinner);
            if (isWinner) {
                this.startButton.setBackgroundResource(R.drawable.btn_stare_down_start);
            } else {
                this.startButton.setBackgroundResource(2131230878);
            }
        }

        if (changed != 0L) {
            this.headerLayout.setItem(data);
        }

        if ((dirtyFlags & 0xD0L) != 0x0L) {
            if (isRunning) {
                this.runningImageView.setBackgroundResource(2131231037);
            } else {
                this.runningImageView.setBackgroundResource(2131231028);
            }
        }
        if ((dirtyFlags & 0xC4L) != 0x0L) {
            v.h.b.e.J(this.timeTextView, timeText);
        }
        // The header is asked to rebind on every pass, whatever the flags.
        this.headerLayout.i();
    }

    @Override
    public boolean m() {
        // Pending while any bit here is set or the header reports pending. Bit 1 is tested by no
        // mask in h(), so it only keeps this true until the next h().
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerLayout.m()) {
            return true;
        }
        return false;
    }

    @Override
    public void o() {
        synchronized (this) {
            // Sets only the full-rebind bit and invalidates the header as well.
            this.dirtyFlags = 128L;
        }
        this.headerLayout.o();
        this.A();
    }

    @Override
    public boolean u(final int localFieldId, final Object o, final int sourceId) {
        // Local fields 0–4 map to bits 1, 2, 4, 8 and 0x10. Only sourceId 0 marks the binding
        // dirty; other ids return false.
        switch (localFieldId) {
            case 0: {
                final LayoutHeaderBinding header = (LayoutHeaderBinding) o;
                if (sourceId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                final v.k.h state = (v.k.h) o;
                if (sourceId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                final v.k.i text = (v.k.i) o;
                if (sourceId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                final v.k.i text = (v.k.i) o;
                if (sourceId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                final v.k.h state = (v.k.h) o;
                if (sourceId == 0) {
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
