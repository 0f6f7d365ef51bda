/*
 * Binds each pack row in order. It tags the row with the pack id and records the holder under that
 * id for status updates. It then loads the thumbnail with a fade, fills the names, starts the
 * status observer, and sets the lock overlay and the click handler. There is one view type, so
 * onCreateViewHolder ignores viewType.
 */
package app.ui.download

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.download.latest.DownloadButtonClickListener
import app.download.latest.DownloadLatestAdapter
import app.download.manager.ArDownloader
import app.image.FadeTransitionFactory
import app.ui.binding.DownloadItemBaseBinding
import app.util.setGone
import app.util.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dralatix.moing.R

/**
 * Lists every pack in the rows of item_download_view. Downloading, status display, redeem marks
 * and row refreshes are DownloadLatestAdapter's; only the row layout and its binding differ.
 */
class DownloadAdapter(
    sharedPreferences: SharedPreferences,
    downloadManager: ArDownloader,
) : DownloadLatestAdapter(sharedPreferences, downloadManager) {

    /**
     * Returning the layout id gives every row the same view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_download_view

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DownloadItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_download_view, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DownloadItemHolder).binding.run {
            val context = root.context
            // A null item binds nothing new, but pending bindings are still executed.
            getItem(position)?.let { model ->
                holder.itemView.tag = model.id
                // Removing before putting leaves the entry for this id pointing at the holder that
                // now shows it.
                holdersByItemId.remove(model.id)
                holdersByItemId.put(model.id, holder)
                // The placeholder and error drawables are the same circle, so a failed thumbnail
                // looks like one still loading.
                Glide.with(context)
                    .load(model.thumbnail)
                    .transition(DrawableTransitionOptions().transition(FadeTransitionFactory()))
                    .placeholder(R.drawable.default_circle_bg)
                    .error(R.drawable.default_circle_bg)
                    .into(downloadItemThumbnailView)
                downloadItemProductNameTextView.text = model.productName
                downloadItemGroupNameTextView.text = model.groupName
                observeDownloadStatus(model.id)
                // Only holdType 2 shows the locked overlay; any other value hides it, which also
                // resets a recycled row.
                if (model.holdType == 2) downloadItemLockedLayout.setVisible() else downloadItemLockedLayout.setGone()
                // A new listener is set on every bind, so a recycled row never keeps the previous
                // pack's handler.
                downloadItemView.setOnClickListener(DownloadButtonClickListener(model, this, context, model, this@DownloadAdapter))
            }
            // Applies pending binding work now rather than on the next frame, so the row is
            // complete before it is drawn.
            executePendingBindings()
        }
    }

    /**
     * The row's download button and progress view are the status views that
     * observeDownloadStatus updates.
     */
    class DownloadItemHolder(val binding: DownloadItemBaseBinding) :
        DownloadLatestAdapter.StatusHolder(binding.root, binding.downloadItemDownloadButton, binding.downloadItemLoadingView)
}
