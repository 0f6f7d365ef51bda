package app.di.factory.worker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagedDiffAdapter
import app.collection.header.CollectionHeaderViewHolder
import app.game.model.DalvaRio
import app.image.FadeTransitionFactory
import app.ui.binding.ItemCollectionDalvarioViewBinding
import com.dralatix.moing.R
import v.u.b.o_2

/**
 * Position 0 is always the header; every other position is a pack card.
 */
class DalvaRioAdapter : PagedDiffAdapter<DalvaRio, RecyclerView.ViewHolder>(DalvaRioDiffCallback) {

    var itemClickListener: DalvaRioClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType: Int = getItemViewType(position)
        // Header holders never get pack data, only the full-width layout.
        if (itemViewType != R.layout.item_collection_header_view) {
            val viewHolder = holder as DalvaRioViewHolder
            val binding = viewHolder.binding
            val entity = getItem(position)
            // getItem can return null; then image, name and click handler are left as they were
            // and only binding.l() runs.
            if (entity != null) {
                // Image loading errors are printed and skipped, so the name and click handler are
                // still bound.
                try {
                    val thumbnailRequest = com.google.ar.core.R.a.c2(binding.collectionDalvaRioItemExoThumbnailView.context)
                        .n(entity.thumbnail)
                    val transitionOptions = b.h.a.m.v.e.c()
                    transitionOptions.f = FadeTransitionFactory()
                    thumbnailRequest.X(transitionOptions)
                    thumbnailRequest
                        .w(R.drawable.ic_loading_1_1)
                        .k(R.drawable.ic_loading_1_1)
                        .M(binding.collectionDalvaRioItemExoThumbnailView)
                    com.google.ar.core.R.a.c2(binding.collectionDalvaRioItemExoThumbnailView.context)
                        .n(entity.groupNameImg)
                        .U()
                        .M(binding.collectionDalvaRioItemGroupNameImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.collectionDalvaRioItemProductNameView.text = entity.productName
                // Each bind creates a new click action for the current entity and position.
                com.google.ar.core.R.a.L1(
                    binding.collectionDalvaRioItemCardView,
                    0L,
                    DalvaRioClickAction(entity, binding, viewHolder, position),
                    1
                )
            }
            binding.l()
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
                // Only the two layouts returned by getItemViewType are valid view types.
                throw IllegalArgumentException("Unknown view type $viewType")
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.item_collection_header_view
        } else {
            R.layout.item_collection_dalvario_view
        }
    }

    /**
     * Inner, so the holder can reach its adapter's itemClickListener when a card is tapped.
     */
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
     * a compares whole packs with equals; b compares only their ids.
     */
    object DalvaRioDiffCallback : o_2.e<DalvaRio>() {
        override fun a(oldItem: DalvaRio, newItem: DalvaRio): Boolean {
            return oldItem == newItem
        }

        override fun b(oldItem: DalvaRio, newItem: DalvaRio): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * Set by the owning fragment; while null, card taps do nothing.
     */
    interface DalvaRioClickListener {
        fun onItemClick(view: View, dalvaRioEntity: DalvaRio)
    }
}
