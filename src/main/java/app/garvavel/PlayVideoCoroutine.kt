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
suspend fun playVideo(fragment: GarvaVelFragment, context: Context,garvaVelEntity: GarvaVelEntity, seq: Int) {
    val videoData = withContext(Dispatchers.IO + fragment.viewModel.exceptionHandler) {
        VideoByteArrayLoader(fragment.viewModel, garvaVelEntity, context, seq).invoke()
    }

    // A null result prepares nothing, so the player keeps whatever media it had.
    videoData?.let {
        fragment.exoPlayerController?.prepareFromBytes(it)
    }
}
