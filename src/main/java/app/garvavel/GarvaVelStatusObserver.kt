package app.garvavel

import app.game.model.GarvaVelEntity
import b.k.a.e
import com.google.android.exoplayer2.Player
import com.dralatix.moing.ui.garvavel.GarvaVelFragment
import v.p.p

/**
 * Maps each status code to view visibility and player setup. From the log tags: 0 READY, 1
 * READY_FINISH, 2 START, 3 PLAYING_A, 4 PLAYING_B, 5 PLAYING_B_END, 6 PLAYER_WIN, 7 PLAYER_LOSE.
 */
class GarvaVelStatusObserver(
    private val holder: GarvaVelFragment.EntityObserver,
    private val entity: GarvaVelEntity
) : p<Int> {
    override fun a(status: Int){
        val fragment = holder.fragment

        with(fragment) {

            // Mirrored before branching, so any code reaches statusField, even one with no branch
            // below. Such codes change no views.
            holder.viewModel.statusField.g(status)

            // READY and READY_FINISH hide the same views, which leaves the screen bare until
            // START.
            if (status == 0) {
                e.c("stareDownStatus READY")
                binding.exoVideoView.hide()
                binding.garvaVelPlayTopButtonLayout.hide()
                binding.garvaVelRetryButton.hide()
                binding.garvaVelResultImageView.hide()
                binding.garvaVelResultTimeView.hide()
                binding.garvaVelResultSecView.hide()
                binding.garvaVelLogoView.hide()
            } else if (status == 1){
                e.c("stareDownStatus READY_FINISH")
                binding.exoVideoView.hide()
                binding.garvaVelPlayTopButtonLayout.hide()
                binding.garvaVelRetryButton.hide()
                binding.garvaVelResultImageView.hide()
                binding.garvaVelResultTimeView.hide()
                binding.garvaVelResultSecView.hide()
                binding.garvaVelLogoView.hide()
            } else if (status == 2){
                e.c("stareDownStatus START")
                binding.exoVideoView.show()
                binding.garvaVelPlayTopButtonLayout.show()
                binding.garvaVelRetryButton.hide()
                binding.garvaVelResultImageView.hide()
                binding.garvaVelResultTimeView.hide()
                binding.garvaVelResultSecView.hide()
                binding.garvaVelLogoView.hide()

                // repeat off
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_OFF)

                // Repeat mode is set before the clip is loaded. The status is also passed as the
                // clip sequence.
                playVideo(binding.root.context, entity, status)
                // Only START calls play(); later states just load a new clip here. With a null
                // controller, repeat mode and play() are skipped but playVideo still runs.
                exoPlayerController?.play()
            } else if (status == 3){
                e.c("stareDownStatus PLAYING_A")
                // PLAYING_A and PLAYING_B_END loop their clip (repeat all), while PLAYING_B and
                // both result states play once.
                binding.garvaVelResultImageView.hide()
                binding.garvaVelResultTimeView.show()
                binding.garvaVelResultSecView.show()
                binding.garvaVelLogoView.show()
                binding.garvaVelRetryButton.hide()

                // repeat all
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_ALL)

                playVideo(binding.root.context, entity, status)
            } else if (status == 4){
                e.c("stareDownStatus PLAYING_B")
                binding.garvaVelResultImageView.hide()
                binding.garvaVelResultTimeView.show()
                binding.garvaVelResultSecView.show()
                binding.garvaVelLogoView.show()
                binding.garvaVelRetryButton.hide()
                // repeat off
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_OFF)

                playVideo(binding.root.context, entity, status)
            } else if (status == 5) {
                e.c("stareDownStatus PLAYING_B_END")
                binding.garvaVelResultImageView.hide()
                binding.garvaVelResultTimeView.show()
                binding.garvaVelResultSecView.show()
                binding.garvaVelLogoView.show()
                binding.garvaVelRetryButton.hide()
                // repeat all
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_ALL)

                playVideo(binding.root.context, entity, status)
            } else if (status == 7){
                e.c("stareDownStatus PLAYER_LOSE")
                // Both result states also show the retry button and the result image, and differ
                // from each other only in the log tag.
                binding.garvaVelResultImageView.show()
                binding.garvaVelResultTimeView.show()
                binding.garvaVelResultSecView.show()
                binding.garvaVelLogoView.show()
                binding.garvaVelRetryButton.show()
                // repeat off
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_OFF)
                playVideo(binding.root.context, entity, status)
            } else if (status == 6){
                e.c("stareDownStatus PLAYER_WIN")
                binding.garvaVelResultImageView.show()
                binding.garvaVelResultTimeView.show()
                binding.garvaVelResultSecView.show()
                binding.garvaVelLogoView.show()
                binding.garvaVelRetryButton.show()
                // repeat off
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_OFF)
                playVideo(binding.root.context, entity, status)
            }
        }
    }
}
