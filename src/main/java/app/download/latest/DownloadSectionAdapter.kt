/*
 * RecyclerView adapter for one fixed section row. It always reports a single item whose view type
 * is item_download_section_view, inflates SectionItemBaseBinding for it, and binds no data.
 */
package app.download.latest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SectionItemBaseBinding
import com.dralatix.moing.R

class DownloadSectionAdapter : RecyclerView.Adapter<DownloadSectionAdapter.DownloadSectionViewHolder>() {
    inner class DownloadSectionViewHolder(val mBinding: SectionItemBaseBinding) : RecyclerView.ViewHolder(mBinding.root)

    /**
     * The layout id doubles as the view type, which is what onCreateViewHolder matches on.
     */
    override fun getItemViewType(position: Int) = R.layout.item_download_section_view

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: DownloadSectionViewHolder, position: Int) {
        // executePendingBindings applies any pending data-binding changes immediately rather than
        // on the next frame, so the row is measured with its bound state.
        holder.mBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadSectionViewHolder {
        return when (viewType) {
            // attachToParent is false because RecyclerView attaches the row itself; any other view
            // type throws.
            R.layout.item_download_section_view -> DownloadSectionViewHolder(
                SectionItemBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }
}
