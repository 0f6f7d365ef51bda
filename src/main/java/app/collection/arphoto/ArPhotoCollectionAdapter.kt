/*
 * Binds a paged list of AR photos into a RecyclerView. Position 0 is drawn as a full-width header
 * and every other position as a photo card. View types are layout resource ids, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must use the same two ids. Each card
 * gets its thumbnail bytes from getPhotoByteArray with the injected CryptoUtil, and Glide draws
 * them. Clicks pass through a debounced ArPhotoClickHandler to one adapter-level listener.
 * ArPhotoDiffCallback lets the paging base class work out updates by id and by content.
 */
package app.collection.arphoto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagedDiffAdapter
import app.crypto.keystore.CryptoUtil
import app.game.model.ArPhoto
import app.ui.binding.AbstractCardImageBinding
import app.collection.CollectionCardListener
import app.collection.header.CollectionHeaderViewHolder
import app.util.getPhotoByteArray
import app.util.setOnDebounceClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.dralatix.moing.R

class ArPhotoCollectionAdapter(
    private val cryptoUtil: CryptoUtil
) : PagedDiffAdapter<ArPhoto, RecyclerView.ViewHolder>(ArPhotoDiffCallback) {

    /**
     * All photo holders share this listener. While it is null, card clicks are dropped. It can be
     * swapped at any time, because holders read it on each click.
     */
    var listener: CollectionCardListener? = null

    // The first position holds the header
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.item_collection_header_view
        } else {
            R.layout.item_collection_arphoto_view
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_collection_arphoto_view -> {
                val viewHolder = holder as ArPhotoViewHolder
                val binding = viewHolder.binding
                // getItem can return null, for example for a paged placeholder. In that case no
                // image is loaded and no click listener is set; only the pending bindings run.
                getItem(position)?.let {
                    try {
                        // If starting the load throws, including inside getPhotoByteArray, the
                        // error is only printed and the click listener below is still attached.
                        Glide.with(binding.collectionArPhotoItemExoThumbnailView.context)
                            .asBitmap()
                            .load(it.getPhotoByteArray(binding.collectionArPhotoItemExoThumbnailView.context, cryptoUtil) ?: byteArrayOf())
                                .transition(BitmapTransitionOptions.withCrossFade())
                                .placeholder(R.color.white)
                                .error(R.drawable.ic_broken_photo)
                                .into(binding.collectionArPhotoItemExoThumbnailView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The helper's default debounce interval applies
                    binding.cardView.setOnDebounceClickListener(
                        listener = ArPhotoClickHandler(
                            it,
                            binding,
                            viewHolder,
                            position
                        )
                    )
                }
                // Forces the data binding to update now instead of on the next frame.
                binding.executePendingBindings()
            }
            R.layout.item_collection_header_view -> {
                val headerViewHolder = holder as CollectionHeaderViewHolder
                // Needed on every bind because the header must fill the full width of the
                // staggered grid.
                headerViewHolder.applyFullWidthLayout()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_collection_arphoto_view -> {
                val binding =
                    AbstractCardImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ArPhotoViewHolder(binding)
            }
            R.layout.item_collection_header_view -> {
                CollectionHeaderViewHolder.create(parent)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    inner class ArPhotoViewHolder(
        val binding: AbstractCardImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads the outer adapter's field on each access, so it always returns the listener that
         * is current at click time.
         */
        val listener: CollectionCardListener?
            get() = this@ArPhotoCollectionAdapter.listener
    }

    object ArPhotoDiffCallback : DiffUtil.ItemCallback<ArPhoto>() {

        override fun areContentsTheSame(oldItem: ArPhoto, newItem: ArPhoto): Boolean {
            return oldItem == newItem
        }

        /**
         * Items count as the same when their arPhotoId matches. areContentsTheSame then uses
         * ArPhoto's equals to decide whether to rebind.
         */
        override fun areItemsTheSame(oldItem: ArPhoto, newItem: ArPhoto): Boolean {
            return oldItem.arPhotoId == newItem.arPhotoId
        }
    }
}
