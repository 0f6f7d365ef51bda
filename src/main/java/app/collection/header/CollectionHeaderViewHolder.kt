/*
 * Header row for the collection grid, inflated from its own layout and stretched across every span
 * of a staggered grid.
 */
package app.collection.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dralatix.moing.R

class CollectionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Replaces the item view's layout params on each call: MATCH_PARENT width with WRAP_CONTENT
     * height, so the header fits its content.
     */
    fun applyFullWidthLayout() {
        val layoutParams = StaggeredGridLayoutManager.LayoutParams(
            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
        ).apply {
            isFullSpan = true
        }
        itemView.layoutParams = layoutParams

    }

    companion object {
        /**
         * Inflates without attaching, since RecyclerView adds the view to its parent itself.
         */
        fun create(parent: ViewGroup): CollectionHeaderViewHolder {
            return CollectionHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_collection_header_view,
                        parent,
                        false
                    )
            )
        }
    }
}
