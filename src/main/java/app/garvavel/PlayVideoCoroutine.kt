package app.garvavel

import android.content.Context
import app.game.model.GarvaVelEntity
import com.dralatix.moing.ui.garvavel.GarvaVelFragment
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * The video bytes for this sequence are loaded on the IO dispatcher with the view model's
 * exception handler.
 */
suspend fun GarvaVelFragment.loadVideo(context: Context, garvaVelEntity: GarvaVelEntity, seq: Int) {
    val videoData = withContext(Dispatchers.IO + viewModel.exceptionHandler) {
        VideoByteArrayLoader(viewModel, garvaVelEntity, context, seq).invoke()
    }

    // A null result prepares nothing, so the player keeps whatever media it had.
    videoData?.let {
        exoPlayerController?.prepareFromBytes(it)
    }
}
