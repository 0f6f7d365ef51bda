/*
 * Supplies one fixed header row for the download screen, inflated from its binding with no data
 * bound to it.
 */
package app.download.latest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DownloadHeaderBaseBinding
import com.dralatix.moing.R

class DownloadHeaderAdapter : RecyclerView.Adapter<DownloadHeaderAdapter.DownloadHeaderHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The layout id serves as the view type and is matched in onCreateViewHolder; other types
        // throw IllegalArgumentException.
        return R.layout.item_download_header_view
    }

    override fun getItemCount(): Int {
        // Always one row, the header itself.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadHeaderHolder {
        return when (viewType) {
            R.layout.item_download_header_view -> DownloadHeaderHolder(
                DownloadHeaderBaseBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: DownloadHeaderHolder, position: Int) {
        // Only flushes pending data-binding updates; the holder has no model to bind.
        holder.mBinding.executePendingBindings()
    }

    inner class DownloadHeaderHolder(val mBinding: DownloadHeaderBaseBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
