/*
 * Wraps DownloadLatestAdapter in a single row that holds a horizontal RecyclerView, so the latest
 * packs scroll sideways inside an outer list. The inner list is wired when the row's holder is
 * created: layout manager, animator, spacing, adapter and a center snap helper. Binding the row
 * does no data work, since the inner adapter keeps its own list.
 */
package app.download.latest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.CenterSnapHelper
import app.recycler.SpaceItemDecoration
import app.ui.binding.ConcatLatestBaseBinding
import app.util.dpToPx
import com.dralatix.moing.R

class DownloadConcatLatestAdapter(private val downloadLatestAdapter: DownloadLatestAdapter) :
    RecyclerView.Adapter<DownloadConcatLatestAdapter.ConcatLatestHolder>() {

    // The inner latest list, which the download screen fills and updates.
    val adapter: DownloadLatestAdapter get() = downloadLatestAdapter

    /**
     * Always exactly one row, however many items the inner list holds, even when it is empty.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * The layout id doubles as the view type so onCreateViewHolder can match it; any other type
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_download_concat_latest_row
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConcatLatestHolder {
        return when (viewType) {
            R.layout.item_download_concat_latest_row -> {
                val view = ConcatLatestBaseBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                view.recyclerView.run {
                    val manager = LinearLayoutManager(view.root.context).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                    itemAnimator = DefaultItemAnimator()
                    // horizontal spacing of 16 converted from the view's resources
                    addItemDecoration(
                        SpaceItemDecoration(space = dpToPx(resources, 16))
                    )
                    layoutManager = manager

                    adapter = downloadLatestAdapter
                    // Attached after the adapter is set; each holder created here adds its own
                    // spacing decoration and snap helper to its inner list.
                    CenterSnapHelper().attachToRecyclerView(this)
                }
                ConcatLatestHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: ConcatLatestHolder, position: Int) {
        holder.mBinding.executePendingBindings()
    }

    inner class ConcatLatestHolder(val mBinding: ConcatLatestBaseBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
