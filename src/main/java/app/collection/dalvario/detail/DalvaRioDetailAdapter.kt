/*
 * Shows a paged list of ArPhoto items in a staggered grid, with position 0 as a full-width header
 * and every later position as a photo card. getItemViewType picks a layout id by position, and
 * onCreateViewHolder inflates the matching holder for that id. onBindViewHolder decodes each
 * photo's bytes through getPhotoByteArray with cryptoUtil and loads them into the thumbnail with
 * Glide. It also switches between the thumbnail and a lock overlay by isAdded. Clicks on added
 * cards go to listener, and DalvaRioDetailDiffCallback matches rows by arPhotoId.
 */
package app.collection.dalvario.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.PagedDiffAdapter
import app.collection.header.SimpleViewHolder
import app.crypto.keystore.CryptoUtil
import app.collection.CollectionCardListener
import app.game.model.ArPhoto
import app.ui.binding.ItemCollectionDalvarioDetailViewBinding
import app.util.dpToPx
import app.util.getPhotoByteArray
import app.util.setGone
import app.util.setInvisible
import app.util.setOnDebounceClickListener
import app.util.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.dralatix.moing.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class DalvaRioDetailAdapter(private val cryptoUtil: CryptoUtil) :
    PagedDiffAdapter<ArPhoto, RecyclerView.ViewHolder>(DalvaRioDetailDiffCallback) {

    /**
     * Set by the host; while it is null, card clicks do nothing.
     */
    var listener : CollectionCardListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            R.layout.item_collection_dalvario_detail_view -> {
                val dalvaRioDetailHolder = holder as DalvaRioDetailViewHolder
                val binding = dalvaRioDetailHolder.binding
                // A null item, such as a paged placeholder, skips all card setup, so the holder's
                // views keep whatever they last showed.
                getItem(position)?.let {
                    try{
                        // A null byte array is swapped for an empty one so the request always has
                        // a model; the white colour serves as both placeholder and error image.
                        Glide.with(binding.collectionDalvaRioDetailItemExoThumbnailView.context)
                            .asBitmap()
                            .load(it.getPhotoByteArray(binding.collectionDalvaRioDetailItemExoThumbnailView.context,cryptoUtil) ?: byteArrayOf())
                            .transition(BitmapTransitionOptions.withCrossFade())
                            .optionalTransform(
                                RoundedCornersTransformation(
                                    8.dpToPx(),
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                            .error(R.color.white)
                            .placeholder(R.color.white)
                            .into(binding.collectionDalvaRioDetailItemExoThumbnailView)
                    } catch (e : Exception) {
                        // Exceptions raised while building the Glide request are only printed, so
                        // the lock and click setup below still run.
                        e.printStackTrace()
                    }

                    // Locked items make the thumbnail invisible, which keeps its space in the
                    // grid, and show the lock view; added items hide the lock with gone.
                    if(!it.isAdded){
                        binding.collectionDalvaRioDetailItemExoThumbnailView.setInvisible()
                        binding.myDalvaRioDetailItemLockView.setVisible()
                    } else {
                        binding.collectionDalvaRioDetailItemExoThumbnailView.setVisible()
                        binding.myDalvaRioDetailItemLockView.setGone()
                    }

                    // The click lambda captures this bound item and checks its isAdded flag only
                    // when the click happens.
                    binding.collectionDalvaRioDetailItemCardView.setOnDebounceClickListener { view: View ->
                        if(it.isAdded){
                            listener?.onCardClick(view, it)
                        }
                    }
                }
                // Forces pending data-binding updates to apply now rather than on the next frame,
                // so a recycled card does not briefly show old values.
                binding.executePendingBindings()
            }
            R.layout.item_collection_dalvario_detail_header_view -> {
                val headerHolder = holder as SimpleViewHolder
                // The header gets fresh layout params on every bind, with isFullSpan set so it
                // covers all grid columns.
                val params = StaggeredGridLayoutManager.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.isFullSpan = true
                headerHolder.itemView.layoutParams = params
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View types are layout ids; any id other than the two returned by getItemViewType throws.
        when (viewType) {
            R.layout.item_collection_dalvario_detail_header_view -> return SimpleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_collection_dalvario_detail_header_view, parent, false)
            )
            R.layout.item_collection_dalvario_detail_view -> return DalvaRioDetailViewHolder(
                ItemCollectionDalvarioDetailViewBinding.inflate(LayoutInflater.from(parent.context), parent,  false)
            )

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Only the position decides the type: position 0 is always the header, whatever data sits
     * there.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.item_collection_dalvario_detail_header_view
        } else {
            R.layout.item_collection_dalvario_detail_view
        }
    }

    /**
     * Items are the same row when arPhotoId matches, and need a rebind when the data-class
     * equality differs.
     */
    object DalvaRioDetailDiffCallback : DiffUtil.ItemCallback<ArPhoto>() {
        override fun areItemsTheSame(oldItem: ArPhoto, newItem: ArPhoto): Boolean = oldItem.arPhotoId == newItem.arPhotoId
        override fun areContentsTheSame(oldItem: ArPhoto, newItem: ArPhoto): Boolean = oldItem == newItem
    }

    inner class DalvaRioDetailViewHolder(val binding: ItemCollectionDalvarioDetailViewBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
