package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dralatix.moing.R;

import app.information.InformationAdapter.HeaderItemViewModel;

/**
 * Binds a header text row. Dirty bits: 0x1 means the title changed, 0x2 a view model was set, and 0x4
 * full invalidation.
 */
public class ItemInformationHeaderViewBinding extends TextBaseBinding {
    public long dirtyFlags = -1L;
    
    public ItemInformationHeaderViewBinding(final DataBindingComponent bindingComponent, final View view) {
        // 2 slots: root (0) and title (1). Both tables are null because every view is found through
        // its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }
    
    // Receives the views already mapped from the layout, so they can be handed to the super constructor.
    private ItemInformationHeaderViewBinding(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // One observed field: title (0).
        super(bindingComponent, view, 1, (TextView)mapBindings[1]);
        this.textView.setTag(null);
        ((View)mapBindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    public static ItemInformationHeaderViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.<ItemInformationHeaderViewBinding>inflateInternal(inflater, R.layout.item_information_header_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only id 4 sets the view model. Any other id returns false.
        if (4 == variableId) {
            this.setViewModel((HeaderItemViewModel)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(final HeaderItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HeaderItemViewModel viewModel = this.viewModel;
        String titleText = null;
        // 0x7 covers a title change, a new view model or full invalidation.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            ObservableField<String> title;
            if (viewModel != null) {
                title = viewModel.getTitle();
            }
            else {
                title = null;
            }
            // Re-registering moves the listener to the current title, or drops it when that is
            // null.
            this.updateRegistration(0, title);
            if (title != null) {
                titleText = title.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textView, titleText);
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
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only whole-object changes (fieldId == 0) of the title count.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
}
