/*
 * Maps a layout made of a root LinearLayout and one RecyclerView into a binding with no variables
 * and no observables. The RecyclerView is handed to DownloadConcatBaseBinding and the root is kept
 * in downloadRoot. invalidateAll sets the single dirty bit and executeBindings only clears it, so
 * hasPendingBindings reports whether that pass is still due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatix.moing.R;

public class DownloadConcatBinding extends DownloadConcatBaseBinding  {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    @NonNull
    public final LinearLayout downloadRoot;

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        // Places the RecyclerView's id at index 1 of the two-slot array; the root takes index 0.
        VIEW_IDS.put(R.id.downloadConcatLatestRecyclerview, 1);
    }


    public DownloadConcatBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }

    // Takes the views mapped once by mapBindings
    private DownloadConcatBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        this.downloadRoot = (LinearLayout) bindings[0];
        // Clears the tag used to locate the root, and the dataBinding tag lets this binding be
        // found from the view.
        this.downloadRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
