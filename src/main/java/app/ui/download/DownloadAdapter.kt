package app.ui.download

import android.content.SharedPreferences
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.download.latest.DownloadButtonClickListener
import app.download.latest.DownloadLatestAdapter
import app.download.latest.OnItemClickListener
import app.download.manager.ArDownloader
import app.game.model.DalvaRio
import app.image.FadeTransitionFactory
import app.ui.binding.LatestItemBaseBinding
import app.util.setGone
import app.util.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dralatix.moing.R

/**
 * Lists every pack; the twin of DownloadLatestAdapter for the rows of item_download_view.
 */
class DownloadAdapter(
    private val sharedPreferences: SharedPreferences,
    val downloadManager: ArDownloader,
) : ListAdapter<DalvaRio, RecyclerView.ViewHolder>(DownloadLatestAdapter.LatestItemDiffCallback) {

    var itemClickListener: OnItemClickListener? = null

    val holdersByItemId = SparseArray<DownloadItemHolder>()

    override fun getItemViewType(position: Int): Int = R.layout.item_download_view

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DownloadItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_download_view, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DownloadItemHolder).binding.run {
            val context = root.context
            getItem(position)?.let { model ->
                holder.itemView.tag = model.id
                holdersByItemId.remove(model.id)
                holdersByItemId.put(model.id, holder)
                Glide.with(context)
                    .load(model.thumbnail)
                    .transition(DrawableTransitionOptions().transition(FadeTransitionFactory()))
                    .placeholder(R.drawable.default_circle_bg)
                    .error(R.drawable.default_circle_bg)
                    .into(thumbnailView)
                // LatestItemBaseBinding's fields hold: groupNameView = downloadItemProductNameTextView,
                // productNameView = downloadItemGroupNameTextView, bottomLayout = downloadItemLockedLayout,
                // thumbnailCardView = downloadItemView (see DownloadItemBinding's constructor).
                groupNameView.text = model.productName
                productNameView.text = model.groupName
                observeDownloadStatus(model.id)
                if (model.holdType == 2) bottomLayout.setVisible() else bottomLayout.setGone()
                thumbnailCardView.setOnClickListener(DownloadButtonClickListener(model, this, context, model, this@DownloadAdapter))
            }
            executePendingBindings()
        }
    }

    fun findItemById(id: Int): DalvaRio? = currentList.firstOrNull { it.id == id }

    fun refreshItemById(id: Int) {
        findItemById(id)?.let { notifyItemChanged(currentList.indexOf(it)) }
    }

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

    /**
     * Same status-to-row mapping as DownloadLatestAdapter.observeDownloadStatus.
     */
    fun observeDownloadStatus(id: Int) {
        val holder = holdersByItemId.get(id) ?: return
        if (holder.itemView.tag != id) return
        val item = findItemById(id) ?: return
        downloadManager.checkDownloadType(item) { status ->
            holder.binding.run {
                downloadItemDownloadButton.tag = status
                when (status) {
                    "DOWNLOAD_TYPE_DOWNLOADING" -> {
                        loadingView.setVisible()
                        loadingView.isIndeterminate = false
                        downloadItemDownloadButton.setImageResource(R.drawable.btn_cancel)
                    }
                    "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_COMPLETE" -> {
                        loadingView.setGone()
                        loadingView.setProgress(0f)
                        loadingView.isIndeterminate = false
                        downloadItemDownloadButton.setImageResource(R.drawable.btn_delete)
                    }
                    "DOWNLOAD_TYPE_DOWNLOAD_COMPLETE_UNZIP_NOT_COMPLETE" -> {
                        loadingView.setVisible()
                        loadingView.setProgress(0f)
                        loadingView.isIndeterminate = true
                        downloadItemDownloadButton.setImageResource(R.drawable.btn_cancel)
                    }
                    "DOWNLOAD_TYPE_UPDATE" -> {
                        loadingView.setGone()
                        loadingView.setProgress(0f)
                        loadingView.isIndeterminate = false
                        downloadItemDownloadButton.setImageResource(R.drawable.btn_update)
                    }
                    "DOWNLOAD_TYPE_IDLE" -> {
                        loadingView.setGone()
                        loadingView.setProgress(0f)
                        loadingView.isIndeterminate = false
                        downloadItemDownloadButton.setImageResource(R.drawable.btn_download)
                    }
                    else -> refreshItemById(id)
                }
            }
        }
    }

    inner class DownloadItemHolder(val binding: LatestItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
