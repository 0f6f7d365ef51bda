/*
 * Shows the latest packs as cards with a thumbnail, product and group names, a lock overlay for
 * held packs, and a download button with a circular progress view. Each bind records the row
 * holder under the pack id in holdersByItemId and then calls observeDownloadStatus. That call asks
 * the download manager for the status through a callback and repaints the button and progress to
 * match. Holders are recycled, so the row's itemView tag carries the id it currently shows, and
 * status work is dropped when the tag no longer matches. startDownload puts a one-time wifi dialog
 * before the first download.
 */
package app.download.latest

import android.content.SharedPreferences
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.edit
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.download.manager.ArDownloader
import app.game.model.DalvaRio
import app.image.FadeTransitionFactory
import app.ui.binding.ProgressItemBinding
import app.util.setGone
import app.util.setOnDebounceClickListener
import app.util.setVisible
import com.orhanobut.logger.Logger
import com.budiyev.android.circularprogressbar.CircularProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dralatix.moing.R

open class DownloadLatestAdapter(
    private val sharedPreferences: SharedPreferences,
    val downloadManager: ArDownloader,
) : ListAdapter<DalvaRio, RecyclerView.ViewHolder>(LatestItemDiffCallback) {

    /**
     * When null, taps that are passed on to a listener do nothing, since the calls to it use a
     * safe call.
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * Single view type, the layout id, matched in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_download_latest_view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_download_latest_view -> LatestItemHolder(
                ProgressItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LatestItemHolder).binding.run {
            val context = root.context

            // A null item still reaches executePendingBindings below but skips all row setup.
            getItem(position)?.let { model ->
                holder.itemView.tag = model.id

                // Keeps the newest holder for this id. The entry for the holder's previous id is
                // not removed, so that id can still map to a holder now showing another pack; the
                // tag set just above is what detects this.
                holdersByItemId.remove(model.id)
                holdersByItemId.put(model.id, holder)

                // Image or text failures are only printed, so the status, lock and click setup
                // below still run.
                try {
                    Glide.with(context)
                        .load(model.thumbnail)
                        .transition(DrawableTransitionOptions().transition(FadeTransitionFactory()))
                        .placeholder(R.drawable.default_circle_bg)
                        .error(R.drawable.default_circle_bg)
                        .into(latestItemThumbnailView)

                    latestItemProductNameTextView.text = model.productName
                    latestItemGroupNameTextView.text = model.groupName
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // Must come after the holder is put in holdersByItemId, because
                // observeDownloadStatus looks the holder up by id and would find nothing on a
                // first bind.
                observeDownloadStatus(model.id)

                // lock overlay is shown only for held packs
                if (model.holdType == 2) {
                    latestItemLockedLayout.setVisible()
                } else {
                    latestItemLockedLayout.setGone()
                }

                // debounced click on the whole card, default debounce time
                cardView.setOnDebounceClickListener(
                    listener = DownloadButtonClickHandler(model, this, context, model, holder)
                )
            }
            executePendingBindings()
        }
    }

    /**
     * Linear scan of currentList; returns the first pack with this id, or null if there is none.
     */
    fun findItemById(id: Int): DalvaRio? {
        return currentList.firstOrNull { it.id == id }
    }

    /**
     * A redeemed pack is held on this device (holdType 1); the row shows it once rebound.
     */
    fun markRedeemed(id: Int) {
        // Changes the item in place without notifying the list; an unknown id does nothing.
        findItemById(id)?.holdType = 1
    }

    /**
     * The position comes from indexOf, which compares by DalvaRio equality, not identity.
     */
    fun refreshItem(item: DalvaRio) = notifyItemChanged(currentList.indexOf(item))

    fun refreshItemById(id: Int) {
        findItemById(id)?.let { item ->
            currentList.indexOf(item).let { index ->
                Logger.d("index : $index")
                // Rebinding the row runs onBindViewHolder, which in turn calls
                // observeDownloadStatus for it.
                notifyItemChanged((index))
            }
        }
    }

    fun startDownload(dalvaRio: DalvaRio) {
        // The flag is written only inside the dialog callback, so the wifi dialog is shown again
        // for each download until that callback runs; once the flag is set, downloads start
        // directly.
        if (!sharedPreferences.getBoolean("CHECK_A_LIAGE_FILE_DIALOG", false)) {
            downloadManager.showWifiCheckDialog {
                sharedPreferences.edit { putBoolean("CHECK_A_LIAGE_FILE_DIALOG", true) }
                downloadManager.startDownloadDalvaRio(dalvaRio)
            }
        } else {
            downloadManager.startDownloadDalvaRio(dalvaRio)
        }
    }

    /**
     * Maps a pack id to the holder last bound for it; observeDownloadStatus reads it to find the
     * row to paint.
     */
    val holdersByItemId = SparseArray<StatusHolder>()

    fun observeDownloadStatus(id: Int) {
        // If there is no holder for the id, or the holder's tag shows another id, the call ends at
        // once without asking for a status.
        holdersByItemId.get(id)?.let { holder ->

            if (holder.itemView.tag != id) return

            findItemById(id)?.let { item ->
                downloadManager.checkDownloadType(item, object : (String) -> Unit {
                    override fun invoke(status: String) {
                        // The row may have been rebound to another pack while the status was asked.
                        if (holder.itemView.tag != id) return
                        holder.run {
                            // The status string is kept on the button as its tag before the views
                            // are painted.
                            latestItemDownloadButton.tag = status
                            // Downloading shows a determinate progress with a cancel icon, and
                            // unzip pending shows an indeterminate one with cancel; complete,
                            // update and idle hide and reset the progress and show a delete,
                            // update or download icon.
                            when (status) {
                                "DOWNLOAD_TYPE_DOWNLOADING" -> {
                                    latestItemLoadingView.setVisible()
                                    latestItemLoadingView.isIndeterminate = false
                                    latestItemDownloadButton.setImageResource(R.drawable.btn_cancel)
                                }

                                "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_COMPLETE" -> {
                                    latestItemLoadingView.setGone()
                                    latestItemLoadingView.setProgress(0f)
                                    latestItemLoadingView.isIndeterminate = false
                                    latestItemDownloadButton.setImageResource(R.drawable.btn_delete)
                                }

                                "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_NOT_COMPLETE" -> {
                                    latestItemLoadingView.setVisible()
                                    latestItemLoadingView.setProgress(0f)
                                    latestItemLoadingView.isIndeterminate = true
                                    latestItemDownloadButton.setImageResource(R.drawable.btn_cancel)
                                }

                                //업데이트버튼
                                "DOWNLOAD_TYPE_UPDATE" -> {
                                    latestItemLoadingView.setGone()
                                    latestItemLoadingView.setProgress(0f)
                                    latestItemLoadingView.isIndeterminate = false
                                    latestItemDownloadButton.setImageResource(R.drawable.btn_update)
                                }

                                "DOWNLOAD_TYPE_IDLE" -> {
                                    latestItemLoadingView.setGone()
                                    latestItemLoadingView.setProgress(0f)
                                    latestItemLoadingView.isIndeterminate = false
                                    latestItemDownloadButton.setImageResource(R.drawable.btn_download)
                                }

                                else -> {
                                    // An unrecognised status rebinds the row, which runs
                                    // onBindViewHolder and so asks for the status again.
                                    refreshItemById(id)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Passes its binding's button and progress view up to StatusHolder, which is all that
     * observeDownloadStatus touches.
     */
    inner class LatestItemHolder(val binding: ProgressItemBinding) :
        StatusHolder(binding.root, binding.latestItemDownloadButton, binding.latestItemLoadingView) {
        // The adapter that bound this row, for the row's click handler.
        val adapter get() = this@DownloadLatestAdapter
    }

    /**
     * A row whose button and progress view show its pack's download status. The rows of both the
     * latest list and the full list (DownloadAdapter) extend it, so observeDownloadStatus serves
     * both.
     */
    open class StatusHolder(view: View, val latestItemDownloadButton: ImageView, val latestItemLoadingView: CircularProgressBar) :
        RecyclerView.ViewHolder(view)

    /**
     * Used by ListAdapter to diff each submitted list against the current one.
     */
    object LatestItemDiffCallback : DiffUtil.ItemCallback<DalvaRio>() {
        /**
         * Rows are matched by id. The content check uses DalvaRio equality, so a field that equality
         * ignores will not trigger a rebind.
         */
        override fun areItemsTheSame(oldItem: DalvaRio, newItem: DalvaRio): Boolean {
            return (oldItem.id == newItem.id)
        }

        override fun areContentsTheSame(oldItem: DalvaRio, newItem: DalvaRio): Boolean {
            return oldItem == newItem
        }

    }
}
