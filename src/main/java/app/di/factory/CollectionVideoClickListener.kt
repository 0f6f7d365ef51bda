package app.di.factory

import android.view.View
import com.dralatix.moing.ui.collection.CollectionFragment
import com.orhanobut.logger.Logger

class CollectionVideoClickListener internal constructor(private val owner: CollectionFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val videoPlayer = owner.videoPlayer
        // Taps do nothing while the fragment has no video player.
        if (videoPlayer != null) {
            Logger.d("collectionVideoCardView setOnClickListener")
            val player = videoPlayer.player
            // Pauses only when a player exists and playWhenReady is true; otherwise play() is called,
            // even when player is null.
            if (player != null && player.playWhenReady) {
                videoPlayer.pausePlayback()
            } else {
                videoPlayer.play()
            }
        }
    }
}
