package app.collection.arphoto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagedDiffAdapter
import app.crypto.keystore.CryptoUtil
import app.game.model.ArPhoto
import app.ui.binding.AbstractCardImageBinding
import app.di.factory.CollectionCardListener
import app.collection.header.CollectionHeaderViewHolder
import app.util.getPhotoByteArray
import b.h.a.m.v.c.g
import com.dralatix.moing.R
import v.u.b.o_2

/**
 * Position 0 always shows the header layout, so whatever item sits at index 0 of the paged list is
 * never drawn as a card.
 */
class CollectionAdapter(
    private val cryptoUtil: CryptoUtil
) : PagedDiffAdapter<ArPhoto, RecyclerView.ViewHolder>(ArPhotoDiffCallback) {

    var listener: CollectionCardListener? = null

    // The first position holds the header
    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view types, so onCreateViewHolder and onBindViewHolder must switch
        // on these same ids.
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
                // getItem can return null for a position not yet loaded; then no thumbnail or
                // click handler is bound.
                getItem(position)?.let {
                    // A failure while reading or loading the photo is printed and dropped, so one
                    // bad photo does not stop the bind.
                    try {
                        com.google.ar.core.R.a.c2(binding.collectionArPhotoItemExoThumbnailView.context)
                            .asBitmap()
                            .load(getPhotoByteArray(it, binding.collectionArPhotoItemExoThumbnailView.context, cryptoUtil) ?: byteArrayOf())
                                .set(g.e())
                                .placeholder(R.color.white)
                                .error(R.drawable.ic_broken_photo)
                                .into(binding.collectionArPhotoItemExoThumbnailView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The trailing 1 makes the helper use its default in place of 0L
                    com.google.ar.core.R.a.L1(
                        binding.collectionArPhotoItemCardView,
                        0L,
                        ArPhotoClickHandler(
                            it,
                            binding,
                            viewHolder,
                            position
                        ),
                        1
                    )
                }
                binding.l()
            }
            R.layout.item_collection_header_view -> {
                val headerViewHolder = holder as CollectionHeaderViewHolder
                // The header must span both grid columns, so its params are reset on every bind.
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
         * Reads the adapter's listener on each access, so a listener set after the holder is made
         * still receives clicks.
         */
        val listener: CollectionCardListener?
            get() = this@CollectionAdapter.listener
    }

    object ArPhotoDiffCallback : o_2.e<ArPhoto>() {

        /**
         * Contents count as unchanged only when the whole photo objects are equal.
         */
        override fun a(oldItem: ArPhoto, newItem: ArPhoto): Boolean {
            return oldItem == newItem
        }

        /**
         * Two photos are the same item when their arPhotoId matches, even if other fields differ.
         */
        override fun b(oldItem: ArPhoto, newItem: ArPhoto): Boolean {
            return oldItem.arPhotoId == newItem.arPhotoId
        }
    }
}
