/*
 * Binds the home screen. A HeaderData item is forwarded into an included header binding, and a
 * HomeViewModel's isLoading observable shows or hides homePatchLayout. setItem, setVariable and
 * onFieldChange only set dirty bits and request a rebind; executeBindings then applies the changes
 * by mask. Every pass also flushes the header binding through executeBindingsOn, and invalidateAll
 * and hasPendingBindings reach into the header as well, so the two bindings are invalidated and
 * reported together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dralatix.moing.R;

import app.ui.binding.callback.ClickHandler;
import app.home.HomeViewModel;
import app.game.model.HeaderData;
import com.orhanobut.logger.Logger;

/**
 * Binds the home screen: item feeds the included header, viewModel drives the patch layout.
 * Dirty bits: 1 header, 2 isLoading, 4 item, 8 viewModel, 16 full invalidate.
 */
public class HomeFragmentBinding extends HomeFragmentBaseBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    static {
        // The FrameLayout at index 1 of the 21-slot array contains layout_header, whose binding is
        // stored at index 4. Together with the 16 ids at indexes 5 to 20, this fills slots 0 to
        // 20.
        INCLUDES = new ViewDataBinding.IncludedLayouts(21);
        INCLUDES.setIncludes(1, new String[]{"layout_header"},
                                     new int[]{4},
                                     new int[]{R.layout.layout_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.homePrivacyLayout, 5);
        VIEW_IDS.put(R.id.homeCopyrightView, 6);
        VIEW_IDS.put(R.id.homeStartButton, 7);
        VIEW_IDS.put(R.id.homeAgreeTextView, 8);
        VIEW_IDS.put(R.id.homeLogoLayout, 9);
        VIEW_IDS.put(R.id.homeLoginLogo, 10);
        VIEW_IDS.put(R.id.homeSplashLayout, 11);
        VIEW_IDS.put(R.id.homeDownloadButton, 12);
        VIEW_IDS.put(R.id.homeMoingArButton, 13);
        VIEW_IDS.put(R.id.homeCollectionButton, 14);
        VIEW_IDS.put(R.id.homeGuideLeftArrow, 15);
        VIEW_IDS.put(R.id.homeGuideCenterArrow, 16);
        VIEW_IDS.put(R.id.homeGuideTextView, 17);
        VIEW_IDS.put(R.id.homePatchBodyLayout, 18);
        VIEW_IDS.put(R.id.homePatchTextView, 19);
        VIEW_IDS.put(R.id.homePatchLoadingView, 20);
    }


    public HomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, INCLUDES, VIEW_IDS));
    }

    // Takes the views mapped once by mapBindings
    private HomeFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 2 gives observable slots 0 and 1, and executeBindings registers
        // isLoading in slot 1.
        super(bindingComponent, view, 2, (TextView) bindings[8], (ImageView) bindings[14], (TextView) bindings[6],
                (ImageView) bindings[12], (ImageView) bindings[16], (ImageView) bindings[15], (TextView) bindings[17],
                (FrameLayout) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[10],
                (ConstraintLayout) bindings[9], (LottieAnimationView) bindings[2], (ImageView) bindings[13],
                (ConstraintLayout) bindings[18], (MaterialCardView) bindings[3], (CircularProgressBar) bindings[20],
                (TextView) bindings[19], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[11],
                (MaterialButton) bindings[7], (LayoutHeaderBinding) bindings[4]);
        this.homeHeaderLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.homeLogoView.setTag(null);
        this.homePatchLayout.setTag(null);
        // Registering the header as a contained binding ties its rebind requests to this binding.
        if (this.headerBinding != null) {
            this.setContainedBinding(this.headerBinding);
        }
        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the first pass (bit 16) can attach it to
        // homeLogoView.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header uses the same lifecycle owner as this binding.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the item and id 4 is viewModel. Any other id returns false, meaning
        // not handled.
        if (2 == variableId) {
            this.setItem((HeaderData) variable);
        } else {
            if (4 != variableId) {
                return false;
            }
            this.viewModel = (HomeViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            this.notifyPropertyChanged(4);
            this.requestRebind();
        }
        return true;
    }


    @Override
    public void setItem(@Nullable HeaderData headerData) {
        this.item = headerData;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Only logs when a view model is present. sourceId and view are not used, so every click
        // source behaves the same.
        HomeViewModel homeViewModel = this.viewModel;
        boolean hasViewModel;
        if (homeViewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            Logger.d("showCurrentPatchList");
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HeaderData headerData = this.item;
        HomeViewModel homeViewModel = this.viewModel;
        ObservableBoolean isLoading = null;
        int patchVisibility = 0;
        // 26 is 2 (isLoading changed), 8 (viewModel set) and 16 (invalidateAll); any of them
        // re-registers slot 1 and recomputes the patch visibility.
        if ((26L & dirtyFlags) != 0L) {
            if (homeViewModel != null) {
                isLoading = homeViewModel.isLoading;
            }
            // A null observable drops the earlier registration in slot 1, so a replaced view
            // model's isLoading no longer sets bit 2.
            updateRegistration(1, isLoading);
            boolean loading;
            if (isLoading != null) {
                loading = isLoading.get();
            } else {
                loading = false;
            }
            if ((26L & dirtyFlags) != 0L) {
                dirtyFlags |= loading ? 64L : 32L;
            }
            // Loading leaves 0 (View.VISIBLE); not loading, or having no view model or observable,
            // gives 8 (View.GONE). Example: a view model whose isLoading is false sets the flags
            // to 8, so homePatchLayout is hidden, and the header is skipped because 20 & 8 is 0.
            if (!loading) {
                patchVisibility = 8;
            }
        }


        if ((16L & dirtyFlags) != 0L) {
            this.homeLogoView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 26L) != 0L) {
            this.homePatchLayout.setVisibility(patchVisibility);
        }
        // 20 is 4 (item set) and 16 (invalidateAll), so the header receives the item only on those
        // passes; a null item is passed through as null.
        if ((dirtyFlags & 20L) != 0L) {
            this.headerBinding.setItem(headerData);
        }
        // Runs on every pass, so changes pending inside the header are applied even when none of
        // this binding's bits matched.
        executeBindingsOn(this.headerBinding);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The header's own pending work counts too, because executeBindings flushes it.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16 rather than ORing, and 16 is part of every mask used in executeBindings.
            this.mDirtyFlags = 16L;
        }
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                // Slot 1 is isLoading. A change sets bit 2, which falls inside mask 26, so the
                // next pass reads the value again.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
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
