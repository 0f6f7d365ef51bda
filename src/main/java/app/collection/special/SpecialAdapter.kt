/*
 * Binds the collection's Special list into a RecyclerView whose first row is a header and every
 * later row a thumbnail card. getItemViewType picks the row kind by position, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder feeds each card holder its item from the
 * differ's current list. Each card loads its picture through Glide from bytes read or decrypted
 * with the CryptoUtil passed in, shows an icon for the item's kind, and forwards debounced clicks
 * to clickListener, which the host assigns.
 */
package app.collection.special

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseDiffAdapter
import app.collection.header.CollectionHeaderViewHolder
import app.crypto.keystore.CryptoUtil
import app.game.model.Special
import com.bumptech.glide.Glide
import app.ui.binding.AbstractGarvaVelBinding
import app.util.dpToPx
import app.util.getEncryptThumbnail
import app.util.getOriginalThumbnail
import app.util.getPhotoByteArray
import app.util.setOnDebounceClickListener
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.dralatix.moing.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 내 SpecialList Adapter
 *
 */
class SpecialAdapter(private val cryptoUtil: CryptoUtil)
    : BaseDiffAdapter<Special, RecyclerView.ViewHolder>(SpecialDiffCallback) {

    /**
     * Callback the host implements to receive the clicked card view and its Special.
     */
    interface SpecialSelectListener {
        fun onSpecialSelected(view: View, special: Special)
    }

    /**
     * Read at click time rather than bind time, so a listener assigned or replaced after binding
     * still receives clicks; while it is null, clicks are ignored.
     */
    var clickListener: SpecialSelectListener? = null

    /**
     * Any view type other than the two layout ids returned by getItemViewType throws, so a new row
     * kind needs a branch here as well.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        R.layout.item_collection_header_view -> CollectionHeaderViewHolder.create(parent)
        R.layout.item_collection_garvavel_view -> createViewHolder(parent)
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Card positions are shifted by extraCount to index the differ list; for example, with
            // an extraCount of 1, adapter position 3 binds currentList[2].
            R.layout.item_collection_garvavel_view -> (holder as SpecialViewHolder).bind(
                specialItem = differ.currentList[position - extraCount]
            )

            // The header gets no list data; only its layout width is adjusted.
            R.layout.item_collection_header_view ->
                (holder as CollectionHeaderViewHolder).applyFullWidthLayout()
        }
    }

    /**
     * Position 0 is always the header and every other position a card, whatever the list size.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0)
            R.layout.item_collection_header_view else R.layout.item_collection_garvavel_view

    private fun createViewHolder(parent: ViewGroup): SpecialViewHolder =
        SpecialViewHolder(
            AbstractGarvaVelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class SpecialViewHolder(private val binding: AbstractGarvaVelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Only one branch runs, and garvaVelEntity wins when both are set; an item with neither
        // keeps whatever image and icon the recycled holder last showed, though its click handler
        // is still replaced.
        fun bind(specialItem: Special) {
            if (specialItem.garvaVelEntity != null) {
                // Catches exceptions thrown while building the Glide request; decode failures
                // inside Glide show the error color instead.
                try {
                    Glide.with(binding.collectionGarvaVelItemThumbnailView.context)
                        .asBitmap()
                        .load(
                            binding.collectionGarvaVelItemThumbnailView.context.let { context ->
                                var photoBytes: ByteArray? = null
                                // Any failure reading or decrypting leaves photoBytes null, which
                                // the elvis below turns into an empty array, so Glide shows the
                                // white error color instead of the bind failing.
                                try {
                                    val originalFile = specialItem.garvaVelEntity.getOriginalThumbnail(context)
                                    val encryptFile = specialItem.garvaVelEntity.getEncryptThumbnail(context, cryptoUtil)
                                    // Prefer the encrypted copy; fall back to the original file.
                                    if (encryptFile.exists()) {
                                        // Decrypts the whole file into memory with the key
                                        // returned by getSecretKey.
                                        photoBytes = cryptoUtil.decryptFile(encryptFile, cryptoUtil.getSecretKey())
                                    } else if (originalFile.exists()) {
                                        photoBytes = originalFile.readBytes()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                photoBytes
                            } ?: ByteArray(0)
                        )
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .optionalTransform(
                            RoundedCornersTransformation(
                                8.dpToPx(), 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        .placeholder(R.color.white)
                        .error(R.color.white)
                        .into(binding.collectionGarvaVelItemThumbnailView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The small icon marks a card backed by garvaVelEntity; the arPhoto branch sets a
                // different drawable.
                binding.collectionGarvaVelItemIconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.collectionGarvaVelItemIconView.context,
                        R.drawable.ic_garvavel_icon_small
                    )
                )
            } else if(specialItem.arPhoto != null) {
                // getPhotoByteArray returning null falls back to an empty array and the white
                // error color.
                try {
                    Glide.with(binding.collectionGarvaVelItemThumbnailView.context)
                        .asBitmap()
                        .load(
                            specialItem.arPhoto.getPhotoByteArray(
                                binding.collectionGarvaVelItemThumbnailView.context,
                                cryptoUtil
                            ) ?: ByteArray(0)
                        )
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .optionalTransform(
                            RoundedCornersTransformation(
                                8.dpToPx(), 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        .placeholder(R.color.white)
                        .error(R.color.white)
                        .into(binding.collectionGarvaVelItemThumbnailView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.collectionGarvaVelItemIconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.collectionGarvaVelItemIconView.context,
                        R.drawable.ic_starringcontest_icon
                    )
                )
            }


            // A fresh listener is set on every bind so the closure captures this holder's current
            // item, not one from an earlier position.
            binding.cardView.setOnDebounceClickListener {
                clickListener?.onSpecialSelected(it, specialItem)
            }
            // Flushes pending data-binding work now, so the card is complete before RecyclerView
            // measures it instead of on the next frame.
            binding.executePendingBindings()
        }
    }

    /**
     * Both checks use equality, so any changed field makes DiffUtil treat the item as removed and
     * re-inserted rather than updated in place.
     */
    object SpecialDiffCallback : DiffUtil.ItemCallback<Special>() {
        override fun areItemsTheSame(
            oldItem: Special,
            newItem: Special
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: Special,
            newItem: Special
        ): Boolean = oldItem == newItem
    }
}
