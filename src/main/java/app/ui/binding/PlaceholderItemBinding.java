package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dralatix.moing.R;

/**
 * DataBinding
 */
public class PlaceholderItemBinding extends PlaceholderBaseBinding {
    // views
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public PlaceholderItemBinding(v.k.e component, View root) {
        // init
        super(component, root, 0);
        this.dirtyFlags = -1L;
        // Collects a single slot with no id map, so only the root view is available.
        final Object[] obj = ViewDataBinding.t(component, root, 1, null, null);

        // init views
        this.rootLayout = (LinearLayout) obj[0];
        this.rootLayout.setTag(null);
        // init event
        root.setTag(R.id.dataBinding, this);
        this.o();
    }

    @Override
    public boolean u(final int localFieldId, final Object o, final int sourceId) {
        return false;
    }

    @Override
    public boolean C(final int n, final Object o) {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }

    @Override
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean m() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void o() {
        synchronized (this) {
            // This makes m() report pending until h() clears it.
            this.dirtyFlags = 1L;
        }
        this.A();
    }
}
