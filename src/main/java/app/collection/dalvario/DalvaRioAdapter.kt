/*
 * Shows a paged list of DalvaRio items in a RecyclerView, where position 0 is a collection header
 * and every later position is a DalvaRio card. getItemViewType returns layout resource ids.
 * onCreateViewHolder turns those ids into holders, and onBindViewHolder uses them to choose
 * between the header binding and the card binding. Binding a card loads two images with Glide,
 * sets the product name and attaches a debounced click action that reaches itemClickListener
 * through the holder. DalvaRioDiffCallback lets the paged base adapter work out what changed
 * between lists.
 */
package app.collection.dalvario

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagedDiffAdapter
import app.collection.header.CollectionHeaderViewHolder
import app.game.model.DalvaRio
import app.image.FadeTransitionFactory
import app.ui.binding.ItemCollectionDalvarioViewBinding
import app.util.setOnDebounceClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dralatix.moing.R

class DalvaRioAdapter : PagedDiffAdapter<DalvaRio, RecyclerView.ViewHolder>(DalvaRioDiffCallback) {

    /**
     * The owning screen sets this listener. DalvaRioClickAction reads it when a tap happens, so
     * card taps do nothing while it is null.
     */
    var itemClickListener: DalvaRioClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType: Int = getItemViewType(position)
        // Any type other than the header is cast to a card holder, which works because
        // onCreateViewHolder builds only these two kinds.
        if (itemViewType != R.layout.item_collection_header_view) {
            val viewHolder = holder as DalvaRioViewHolder
            val binding = viewHolder.binding
            val entity = getItem(position)
            // getItem can return null; then image, name and click handler are left as they were
            // and only binding.executePendingBindings() runs.
            if (entity != null) {
                // If starting either Glide request fails, the stack trace is printed and binding
                // continues, so the name and the click action are still set.
                try {
                    val thumbnailRequest = Glide.with(binding.collectionDalvaRioItemExoThumbnailView.context)
                        .load(entity.thumbnail)
                    // The thumbnail fades in through FadeTransitionFactory, and it uses the same
                    // loading drawable as its placeholder and as its error image.
                    val transitionOptions = DrawableTransitionOptions.with(FadeTransitionFactory())
                    thumbnailRequest.transition(transitionOptions)
                    thumbnailRequest
                        .placeholder(R.drawable.ic_loading_1_1)
                        .error(R.drawable.ic_loading_1_1)
                        .into(binding.collectionDalvaRioItemExoThumbnailView)
                    // The group name image goes into its own view with dontAnimate, so it appears
                    // without any transition.
                    Glide.with(binding.collectionDalvaRioItemExoThumbnailView.context)
                        .load(entity.groupNameImg)
                        .dontAnimate()
                        .into(binding.collectionDalvaRioItemGroupNameImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.collectionDalvaRioItemProductNameView.text = entity.productName
                // Each bind creates a new DalvaRioClickAction that holds the entity for this
                // position.
                binding.collectionDalvaRioItemCardView.setOnDebounceClickListener(
                    listener = DalvaRioClickAction(entity, binding, viewHolder, position)
                )
            }
            // Pending data binding changes are applied now, so the card shows its values in this
            // layout pass.
            binding.executePendingBindings()
        } else {
            (holder as CollectionHeaderViewHolder).applyFullWidthLayout()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            R.layout.item_collection_dalvario_view -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemCollectionDalvarioViewBinding.inflate(inflater, parent, false)
                viewHolder = DalvaRioViewHolder(binding)
            }
            R.layout.item_collection_header_view -> {
                viewHolder = CollectionHeaderViewHolder.create(parent)
            }
            else -> {
                // Only the two layout ids from getItemViewType are expected, and any other view
                // type fails at once.
                throw IllegalArgumentException("Unknown view type $viewType")
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // For example, positions 0, 1 and 2 give header, card and card, so there is one header
        // whatever the list size.
        return if (position == 0) {
            R.layout.item_collection_header_view
        } else {
            R.layout.item_collection_dalvario_view
        }
    }

    inner class DalvaRioViewHolder(binding: ItemCollectionDalvarioViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ItemCollectionDalvarioViewBinding

        // The adapter that created this holder
        val ownerAdapter: DalvaRioAdapter
            get() = this@DalvaRioAdapter

        init {
            this.binding = binding
        }
    }

    /**
     * areContentsTheSame compares whole packs with equals; areItemsTheSame compares only their ids.
     */
    object DalvaRioDiffCallback : DiffUtil.ItemCallback<DalvaRio>() {
        override fun areContentsTheSame(oldItem: DalvaRio, newItem: DalvaRio): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: DalvaRio, newItem: DalvaRio): Boolean {
            return oldItem.id == newItem.id
        }
    }

    interface DalvaRioClickListener {
        fun onItemClick(view: View, dalvaRioEntity: DalvaRio)
    }
}
