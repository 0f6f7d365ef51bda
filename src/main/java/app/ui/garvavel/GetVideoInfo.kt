package app.ui.garvavel

import android.content.Context
import app.game.model.GarvaVelEntity
import app.garvavel.playVideo
import com.dralatix.moing.ui.garvavel.GarvaVelFragment

/**
 * Loads the clip for this status and prepares it on the fragment's player.
 */
suspend fun GarvaVelFragment.getVideoInfo(context: Context, garvaVelEntity: GarvaVelEntity, status: Int) =
    playVideo(this, context, garvaVelEntity, status)
