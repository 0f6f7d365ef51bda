/*
 * Gives each item a right gap of space pixels and gives the item at adapter position 0 an equal
 * left gap, so the first item also has spacing before it.
 */
package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
        private val space: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        outRect.set(0,0,0,0)

        outRect.right += space
        if(parent.getChildAdapterPosition(view) == 0) {
            outRect.left += space
        }
    }
}
