package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.latest.DownloadViewModel;
import app.game.model.HeaderData;

/**
 * Base for the download screen: a header container with the included header, the swipe-refresh
 * list and the empty layout. viewModel and item are set through setVariable ids 4 and 2.
 */
public abstract class DownloadFragmentBaseBinding extends ViewDataBinding {
    public final ConstraintLayout headerLayout;
    public final RecyclerView downloadRecyclerView;
    public final LinearLayout emptyLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LayoutHeaderBinding headerBinding;
    public DownloadViewModel viewModel;
    public HeaderData item;

    public DownloadFragmentBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout headerLayout, final RecyclerView downloadRecyclerView, final LinearLayout emptyLayout, final SwipeRefreshLayout swipeRefreshLayout, final LayoutHeaderBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.downloadRecyclerView = downloadRecyclerView;
        this.emptyLayout = emptyLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.headerBinding = headerBinding;
    }

    public abstract void setItem(final HeaderData item);

    /**
     * The screen sets the header item under the name header; it is the same variable as item.
     */
    public HeaderData getHeader() {
        return this.item;
    }

    public void setHeader(final HeaderData header) {
        this.setItem(header);
    }
}
