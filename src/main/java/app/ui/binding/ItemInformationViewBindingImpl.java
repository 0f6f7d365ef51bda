package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dralatix.moing.R;

import app.information.InformationAdapter.InformationItemViewModel;
import app.ui.binding.callback.ClickHandler;

/**
 * Binds a clickable information row. Dirty bits: 0x1 means isLinkType changed, 0x2 title, 0x4
 * isChecked, 0x8 a view model was set, and 0x10 full invalidation.
 */
public class ItemInformationViewBindingImpl extends ItemInformationViewBinding implements ClickHandler.ClickCallback {
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;
    
    public ItemInformationViewBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // 3 slots: root (0), title (1) and arrow (2). Both tables are null because every view is
        // found through its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }
    
    // Receives the views already mapped from the layout, so they can be handed to the super constructor.
    private ItemInformationViewBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // Three observed fields: isLinkType (0), title (1) and isChecked (2).
        super(bindingComponent, view, 3, (ImageView)mapBindings[2], (TextView)mapBindings[1]);
        this.arrowView.setTag(null);
        this.titleView.setTag(null);
        (this.root = (ConstraintLayout)mapBindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only id 4 sets the view model. Any other id returns false.
        if (4 == variableId) {
            this.setViewModel((InformationItemViewModel)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(final InformationItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
    
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        final InformationItemViewModel viewModel = this.viewModel;
        // A click before a view model is set does nothing.
        if (viewModel != null) {
            viewModel.onClick(view);
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final InformationItemViewModel viewModel = this.viewModel;
        int rootVisibility = 0;
        int arrowVisibility = 0;
        String titleText = null;
        // 0x19 covers an isLinkType change, a new view model or full invalidation.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            final ObservableBoolean isLinkType = (viewModel != null) ? viewModel.isLinkType : null;
            this.updateRegistration(0, isLinkType);
            // Link rows become INVISIBLE (4) and keep their space; other rows stay VISIBLE (0).
            if (isLinkType != null && isLinkType.get()) {
                rootVisibility = 4;
            }
        }
        // 0x1A covers a title change, a new view model or full invalidation.
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            final ObservableField<String> title = (viewModel != null) ? viewModel.title : null;
            this.updateRegistration(1, title);
            if (title != null) {
                titleText = title.get();
            }
        }
        // 0x1C covers an isChecked change, a new view model or full invalidation.
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            final ObservableBoolean isChecked = (viewModel != null) ? viewModel.isChecked() : null;
            this.updateRegistration(2, isChecked);
            // The arrow shows (0) only for checked rows, otherwise it is GONE (8).
            if (isChecked == null || !isChecked.get()) {
                arrowVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            this.arrowView.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            this.root.setVisibility(rootVisibility);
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
            // Bit 16 is the invalidation bit that sets the click listener.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Field 0 sets 0x1, 1 sets 0x2 and 2 sets 0x4. Only whole-object changes (fieldId == 0) count.
        if (localFieldId < 0 || localFieldId > 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L << localFieldId;
            return true;
        }
    }
}
