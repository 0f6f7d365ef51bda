package app.di.factory

import android.view.View
import b.k.a.e
import com.dralatix.moing.ui.collection.CollectionFragment.HideVideoAction

class CollectionVideoClickListener internal constructor(private val owner: HideVideoAction) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val videoPlayer = owner.fragment.videoPlayer
        // Taps do nothing while the fragment has no video player.
        if (videoPlayer != null) {
            e.c("collectionVideoCardView setOnClickListener")
            val player = videoPlayer.player
            // Pauses only when a player exists and m() is true; otherwise play() is called, even
            // when player is null.
            if (player != null && player.m()) {
                videoPlayer.pausePlayback()
            } else {
                videoPlayer.play()
            }
        }
    }
}
