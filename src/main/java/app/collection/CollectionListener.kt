/*
 * Child screens use this to report a tap on a scene, an ArPhoto or a DalvaRio, together with the
 * tapped view.
 */
package app.collection

import android.view.View
import app.game.model.DalvaRio
import app.game.model.ArPhoto
import app.game.model.Special

interface CollectionListener {
    fun onSceneClick(view: View, special: Special)
    fun onArPhotoClick(view: View, arPhotoEntity: ArPhoto)
    fun onDalvaRioClick(view: View, dalvaRio: DalvaRio)
}
