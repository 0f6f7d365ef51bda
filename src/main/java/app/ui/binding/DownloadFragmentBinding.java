/*
 * Binds the download screen to a DownloadViewModel and a HeaderData item. setVariable stores
 * either one and marks its dirty bit. executeBindings registers the view model's isLoading and
 * isEmpty observables, so their changes come back through onFieldChange as further dirty bits.
 * executeBindings then drives the swipe-refresh spinner, the rotating loading image, the empty
 * layout's visibility and the included header, touching only views whose inputs changed.
 * Pull-to-refresh and taps on the empty layout both call reload on the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.latest.DownloadViewModel;
import app.game.model.HeaderData;
import app.ui.binding.callback.ClickHandler;
import app.ui.binding.callback.RefreshHandler;
import com.dralatix.moing.R;

public class DownloadFragmentBinding extends DownloadFragmentBaseBinding implements RefreshHandler.Listener, ClickHandler.ClickCallback
{
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public final CoordinatorLayout rootLayout;
    public final ImageView loadingView;
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    public final View.OnClickListener clickListener;
    // Bits: 1 isLoading, 2 isEmpty, 4 header, 8 item, 16 viewModel, 32 all, 64/128 isEmpty false/true
    public long dirtyFlags;

    static
    {
        // Seven binding slots are used; the view in slot 1 contains the layout_header include,
        // whose binding is placed in slot 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[]{"layout_header"}, new int[]{5}, new int[]{R.layout.layout_header});
        viewIdMap = new SparseIntArray();
        // The recycler view is found by id and placed in slot 6; the other slots come from layout
        // tags.
        viewIdMap.put(R.id.downloadRecyclerView, 6);
    }

    public DownloadFragmentBinding(DataBindingComponent component, View rootView)
    {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 7, DownloadFragmentBinding.includedLayouts, DownloadFragmentBinding.viewIdMap));
    }

    private DownloadFragmentBinding(DataBindingComponent component, View rootView, Object[] bindings)
    {
        // The three observable local fields are slots 0 and 1, which take isLoading and isEmpty
        // when executeBindings registers them, and slot 2, which onFieldChange also handles.
        super(component, rootView, 3, (ConstraintLayout) bindings[1], (RecyclerView) bindings[6], (LinearLayout) bindings[3], (SwipeRefreshLayout) bindings[2], (LayoutHeaderBinding) bindings[5]);
        this.dirtyFlags = -1L;
        this.headerLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Marks the header as contained, so its rebind requests go through this binding.
        this.setContainedBinding(this.headerBinding);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (ImageView) bindings[4];
        this.loadingView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // The numbers 1 and 2 are source ids passed back to the callbacks below. Both callbacks
        // lead to the same reload.
        this.refreshListener = new RefreshHandler(this, 1);
        this.clickListener = new ClickHandler(this, 2);
        // Replaces the -1 with the all-bit 32, so the first executeBindings sets the listeners and
        // refreshes every view.
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        // The base call sets the owner only on this binding, so the included header is given the
        // same owner here.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Id 2 is the header item and id 4 the view model; any other id returns false.
        if (2 == variableId)
        {
            this.setItem((HeaderData) variable);
        } else
        {
            if (4 != variableId)
            {
                return false;
            }
            this.viewModel = (DownloadViewModel) variable;
            synchronized (this)
            {
                // Bit 16 is in the 51, 49 and 50 masks, so a new view model makes executeBindings
                // re-read and re-register both observables.
                this.dirtyFlags |= 16L;
            }
            this.notifyPropertyChanged(4);
            this.requestRebind();
        }
        return true;
    }

    @Override
    public void setItem(HeaderData item)
    {
        this.item = item;
        synchronized (this)
        {
            // Bit 8 is only in the 40 mask, so a new item is just pushed to the header binding.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId)
    {
        // A refresh behaves exactly like a click on the empty layout; no view is needed.
        this._internalCallbackOnClick(sourceId, null);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view)
    {
        // The field is read once so that the null check and the reload use the same instance.
        DownloadViewModel viewModel = this.viewModel;
        if (viewModel != null)
        {
            viewModel.reload();
        }
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HeaderData item = this.item;
        DownloadViewModel viewModel = this.viewModel;
        int emptyVisibility = 0;
        boolean busy;
        // 51 is 32|16|2|1: a full invalidate, a new view model, or a change in either observable
        // requires reading the view model.
        if ((51L & dirtyFlags) != 0L)
        {
            ObservableBoolean isEmpty = null;
            // 49 is 32|16|1. updateRegistration moves the slot 0 listener to the current
            // isLoading, or removes it when the view model is null, in which case busy stays
            // false.
            if ((dirtyFlags & 49L) != 0L)
            {
                ObservableBoolean isLoading;
                if (viewModel != null)
                {
                    isLoading = viewModel.isLoading;
                } else
                {
                    isLoading = null;
                }
                this.updateRegistration(0, isLoading);
                if (isLoading != null)
                {
                    busy = isLoading.get();
                } else
                {
                    busy = false;
                }
            } else
            {
                busy = false;
            }
            // 50 is 32|16|2, and the same rule applies to isEmpty in slot 1.
            if ((dirtyFlags & 50L) != 0L)
            {
                if (viewModel != null)
                {
                    isEmpty = viewModel.isEmpty;
                }
                this.updateRegistration(1, isEmpty);
                boolean empty;
                if (isEmpty != null)
                {
                    empty = isEmpty.get();
                } else
                {
                    empty = false;
                }
                if ((dirtyFlags & 50L) != 0L)
                {
                    if (empty)
                    {
                        dirtyFlags |= 128L;
                    } else
                    {
                        dirtyFlags |= 64L;
                    }
                }
                // An empty list keeps the empty layout at 0 (VISIBLE); otherwise it gets 8 (GONE).
                // With no view model, empty is false and the layout is hidden.
                if (!empty)
                {
                    emptyVisibility = 8;
                }
            }
        } else
        {
            busy = false;
        }
        // Listeners are set only on a full invalidate because they are final and never change
        // after construction.
        if ((32L & dirtyFlags) != 0L)
        {
            this.emptyLayout.setOnClickListener(this.clickListener);
            this.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
        }
        // Example: isEmpty turns true, onFieldChange sets bit 2, and 50 & 2 is nonzero, so the
        // layout becomes visible. The 49 block is skipped, so the spinner keeps its state.
        if ((50L & dirtyFlags) != 0L)
        {
            this.emptyLayout.setVisibility(emptyVisibility);
        }
        if ((49L & dirtyFlags) != 0L)
        {
            this.swipeRefreshLayout.setRefreshing(busy);
            ImageView view = this.loadingView;
            // A rotation is started each time this block runs with busy true; clearAnimation stops
            // it once loading ends.
            if (busy)
            {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.android_rotate_animation));
            } else
            {
                view.clearAnimation();
            }
        }
        // 40 is 32|8: the item goes to the header on a full invalidate or when a new item is set.
        if ((40L & dirtyFlags) != 0L)
        {
            this.headerBinding.setItem(item);
        }
        // Runs the header's pending bindings in this same pass, so its views update together with
        // this layout.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Pending work in the included header also counts, so this binding is rebound even
            // when only the header changed.
            if (this.dirtyFlags != 0L)
            {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Invalidating the header as well makes one invalidateAll refresh the whole screen.
            this.dirtyFlags = 32L;
        }
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean variableSet = false;
        // Slot ids match the updateRegistration calls: 0 is isLoading and 1 is isEmpty. Only a
        // change with fieldId 0 marks the slot's bit and returns true. Anything else returns
        // false, so no rebind is requested.
        switch (localFieldId)
        {
            case 0:
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.dirtyFlags |= 1L;
                        variableSet = true;
                    }
                }
                return variableSet;
            case 1:
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.dirtyFlags |= 2L;
                        variableSet = true;
                    }
                }
                return variableSet;
            case 2:
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.dirtyFlags |= 4L;
                        variableSet = true;
                    }
                }
                return variableSet;
        }
        return false;
    }
}
