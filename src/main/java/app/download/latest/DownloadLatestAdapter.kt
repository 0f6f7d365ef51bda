package app.download.latest

import android.content.SharedPreferences
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.download.manager.ArDownloader
import app.game.model.DalvaRio
import app.image.FadeTransitionFactory
import app.ui.binding.ItemDownloadLatestViewBinding
import b.k.a.e
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dralatix.moing.R

/**
 * Lists latest packs and keeps each visible row's download button in step with its download
 * status.
 */
class DownloadLatestAdapter(
    private val sharedPreferences: SharedPreferences,
    val downloadManager: ArDownloader,
) : ListAdapter<DalvaRio, RecyclerView.ViewHolder>(LatestItemDiffCallback) {

    var itemClickListener: OnItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_download_latest_view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_download_latest_view -> LatestItemHolder(
                ItemDownloadLatestViewBinding.inflate(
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

            getItem(position)?.let { model ->
                holder.itemView.tag = model.id

                // Maps the id to the holder now showing it, so status callbacks can reach the
                // right view. A recycled holder may stay mapped under its old id.
                holdersByItemId.remove(model.id)
                holdersByItemId.put(model.id, holder)

                // If the image load or text setup fails, the error is logged and status
                // observation still runs for the row.
                try {
                    com.google.ar.core.R.a.c2(context)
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


                // Status is looked up on every bind, so a reused row never shows the previous
                // item's button state.
                observeDownloadStatus(model.id)

                // lock overlay is shown only for held packs
                if (model.holdType == 2) {
                    com.google.ar.core.R.a.b2(latestItemLockedLayout)
                } else {
                    com.google.ar.core.R.a.j1(latestItemLockedLayout)
                }

                // debounced click on the whole card, default debounce time
                com.google.ar.core.R.a.L1(
                    latestItemView,
                    0L,
                    DownloadButtonClickHandler(model, this, context, model, holder, position),
                    1
                )
            }
            executePendingBindings()
        }
    }

    fun findItemById(id: Int): DalvaRio? {
        return currentList.firstOrNull { it.id == id }
    }

    /**
     * Rebinding the row runs onBindViewHolder, which queries the status again.
     */
    fun refreshItemById(id: Int) {
        findItemById(id)?.let { item ->
            currentList.indexOf(item).let { index ->
                e.c("index : $index")
                notifyItemChanged((index))
            }
        }
    }

    /**
     * The wifi dialog appears until its callback has run once. The flag is stored only inside that
     * callback, so until then every start shows the dialog.
     */
    fun startDownload(dalvaRio: DalvaRio) {
        if (!sharedPreferences.getBoolean("CHECK_A_LIAGE_FILE_DIALOG", false)) {
            downloadManager.showWifiCheckDialog {
                sharedPreferences.edit { putBoolean("CHECK_A_LIAGE_FILE_DIALOG", true) }
                downloadManager.startDownloadDalvaRio(dalvaRio)
            }
        } else {
            downloadManager.startDownloadDalvaRio(dalvaRio)
        }
    }

    private val holdersByItemId = SparseArray<LatestItemHolder>()

    /**
     * Does nothing if the id has no holder or the item is no longer in the list.
     */
    fun observeDownloadStatus(id: Int) {
        holdersByItemId.get(id)?.let { holder ->

            if (holder.itemView.tag != id) return

            findItemById(id)?.let { item ->
                downloadManager.checkDownloadType(item, object : (String) -> Unit {
                    override fun invoke(status: String) {
                        holder.binding.run {
                            // DownloadButtonClickListener reads this tag to pick the icon shown on
                            // the next press.
                            latestItemDownloadButton.tag = status
                            when (status) {
                                "DOWNLOAD_TYPE_DOWNLOADING" -> {
                                    com.google.ar.core.R.a.b2(latestItemLoadingView)
                                    latestItemLoadingView.isIndeterminate = false
                                    latestItemDownloadButton.setImageResource(R.drawable.btn_cancel)
                                }

                                "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_COMPLETE" -> {
                                    com.google.ar.core.R.a.j1(latestItemLoadingView)
                                    latestItemLoadingView.setProgress(0f)
                                    latestItemLoadingView.isIndeterminate = false
                                    latestItemDownloadButton.setImageResource(R.drawable.btn_delete)
                                }

                                "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_NOT_COMPLETE" -> {
                                    com.google.ar.core.R.a.b2(latestItemLoadingView)
                                    latestItemLoadingView.setProgress(0f)
                                    latestItemLoadingView.isIndeterminate = true
                                    latestItemDownloadButton.setImageResource(R.drawable.btn_cancel)
                                }

                                //업데이트버튼
                                "DOWNLOAD_TYPE_UPDATE" -> {
                                    com.google.ar.core.R.a.j1(latestItemLoadingView)
                                    latestItemLoadingView.setProgress(0f)
                                    latestItemLoadingView.isIndeterminate = false
                                    latestItemDownloadButton.setImageResource(R.drawable.btn_update)
                                }

                                "DOWNLOAD_TYPE_IDLE" -> {
                                    com.google.ar.core.R.a.j1(latestItemLoadingView)
                                    latestItemLoadingView.setProgress(0f)
                                    latestItemLoadingView.isIndeterminate = false
                                    latestItemDownloadButton.setImageResource(R.drawable.btn_download)
                                }

                                else -> {
                                    // For any other status the row is rebound, and the bind
                                    // queries the status again.
                                    refreshItemById(id)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    inner class LatestItemHolder(val binding: ItemDownloadLatestViewBinding) :
        RecyclerView.ViewHolder(binding.root)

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
