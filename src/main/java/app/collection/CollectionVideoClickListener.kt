package app.collection

import android.view.View
import com.orhanobut.logger.Logger
import com.dralatix.moing.ui.collection.CollectionFragment

class CollectionVideoClickListener internal constructor(private val owner: CollectionFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val videoPlayer = owner.videoPlayer
        // Taps do nothing while the fragment has no video player.
        if (videoPlayer != null) {
            Logger.d("collectionVideoCardView setOnClickListener")
            val player = videoPlayer.player
            // Pauses only when a player exists and getPlayWhenReady() is true; otherwise play() is called, even
            // when player is null.
            if (player != null && player.getPlayWhenReady()) {
                videoPlayer.pausePlayback()
            } else {
                videoPlayer.play()
            }
        }
    }
}
