/*
 * Forwards a click on an AR photo card to the adapter's current listener, with the clicked view
 * and its photo.
 */
package app.collection.arphoto

import android.view.View
import app.game.model.ArPhoto
import app.ui.binding.AbstractCardImageBinding

class ArPhotoClickHandler(
    private val photo: ArPhoto,
    binding: AbstractCardImageBinding,
    private val viewHolder: ArPhotoCollectionAdapter.ArPhotoViewHolder,
    position: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        viewHolder.listener?.onCardClick(view, photo)
    }
}
