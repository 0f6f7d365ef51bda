/*
 * Receives the tapped view and its pack when a row click is passed on.
 */
package app.download.latest

import android.view.View
import app.game.model.DalvaRio

interface OnItemClickListener {
    fun onItemClick(v: View, item: DalvaRio)
}
