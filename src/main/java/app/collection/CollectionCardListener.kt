/*
 * A card view reports a click on an ArPhoto through this callback.
 */
package app.collection

import android.view.View
import app.game.model.ArPhoto

interface CollectionCardListener {
    fun onCardClick(view: View, arPhotoEntity: ArPhoto)
}
