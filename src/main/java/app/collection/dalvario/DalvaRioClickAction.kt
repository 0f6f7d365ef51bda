/*
 * A click function bound to one DalvaRio. On each tap it looks up the listener of the holder's
 * adapter and, if one is set, passes it the view and that item.
 */
package app.collection.dalvario

import android.view.View
import app.game.model.DalvaRio
import app.ui.binding.ItemCollectionDalvarioViewBinding

class DalvaRioClickAction(
    private val dalvaRio: DalvaRio,
    binding: ItemCollectionDalvarioViewBinding,
    private val holder: DalvaRioAdapter.DalvaRioViewHolder,
    position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.ownerAdapter.itemClickListener?.onItemClick(view, dalvaRio)
    }
}
