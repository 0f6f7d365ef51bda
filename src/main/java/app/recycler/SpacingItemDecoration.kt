package app.recycler

import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spaces the items of a (staggered) grid. The spacing of an item is looked up by its view type,
 * which the adapters set to the item's layout id; view types without an entry get no spacing.
 */
class SpacingItemDecoration(
    private val spacingConfig: SparseArray<ItemSpacing>
) : RecyclerView.ItemDecoration() {

    /**
     * horizontal and vertical are gaps in pixels. includeEdge also spaces the outer sides of the
     * first and last column, and includeFirst puts a vertical gap above the first row.
     */
    class ItemSpacing {
        var horizontal = 0f
        var vertical = 0f
        var includeEdge = false
        var includeFirst = false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        if (position == RecyclerView.NO_POSITION) return
        val viewType = adapter.getItemViewType(position)
        val spacing = spacingConfig.get(viewType) ?: return

        val (spanCount, spanIndex) = when (val params = view.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams ->
                (parent.layoutManager as StaggeredGridLayoutManager).spanCount to (if (params.isFullSpan) 0 else params.spanIndex)
            is GridLayoutManager.LayoutParams ->
                (parent.layoutManager as GridLayoutManager).spanCount to params.spanIndex
            else -> 1 to 0
        }
        val horizontal = spacing.horizontal.toInt()
        val vertical = spacing.vertical.toInt()

        if (spacing.includeEdge) {
            outRect.left = horizontal - spanIndex * horizontal / spanCount
            outRect.right = (spanIndex + 1) * horizontal / spanCount
        } else {
            outRect.left = spanIndex * horizontal / spanCount
            outRect.right = horizontal - (spanIndex + 1) * horizontal / spanCount
        }

        // Index among the items of this view type, so a header before them does not shift the
        // first row.
        var first = 0
        while (first < position && adapter.getItemViewType(first) != viewType) first++
        if (spacing.includeFirst && position - first < spanCount) {
            outRect.top = vertical
        }
        outRect.bottom = vertical
    }
}
