/*
 * Drives the GarvaVel screen from a stream of integer status codes. Each value is first mirrored
 * into the view model's statusField, then mapped to a set of view visibilities and a player setup.
 * Codes 0 and 1 hide every listed view, 2 shows the video and starts playback, 3 to 5 show the
 * timer views while a clip plays, and 6 and 7 also show the result image and retry button. Every
 * playback branch sets the repeat mode before calling playVideo with the fragment's context, the
 * entity given at construction and the status itself.
 */
package app.garvavel

import app.game.model.GarvaVelEntity
import app.util.setGone
import app.util.setVisible
import com.orhanobut.logger.Logger
import com.google.android.exoplayer2.Player
import com.dralatix.moing.ui.garvavel.GarvaVelFragment
import androidx.lifecycle.Observer

class GarvaVelStatusObserver(
    private val fragment: GarvaVelFragment,
    private val entity: GarvaVelEntity
) : Observer<Int> {
    override fun onChanged(status: Int){
        with(fragment) {

            // Stored before the branches, so statusField follows every value, including codes with
            // no branch (such as 8), which leave the views untouched.
            viewModel.statusField.set(status)

            if (status == 0) {
                Logger.d("stareDownStatus READY")
                binding.exoVideoView.setGone()
                binding.garvaVelPlayTopButtonLayout.setGone()
                binding.garvaVelRetryButton.setGone()
                binding.garvaVelResultImageView.setGone()
                binding.garvaVelResultTimeView.setGone()
                binding.garvaVelResultSecView.setGone()
                binding.garvaVelLogoView.setGone()
            } else if (status == 1){
                Logger.d("stareDownStatus READY_FINISH")
                binding.exoVideoView.setGone()
                binding.garvaVelPlayTopButtonLayout.setGone()
                binding.garvaVelRetryButton.setGone()
                binding.garvaVelResultImageView.setGone()
                binding.garvaVelResultTimeView.setGone()
                binding.garvaVelResultSecView.setGone()
                binding.garvaVelLogoView.setGone()
            } else if (status == 2){
                Logger.d("stareDownStatus START")
                binding.exoVideoView.setVisible()
                binding.garvaVelPlayTopButtonLayout.setVisible()
                binding.garvaVelRetryButton.setGone()
                binding.garvaVelResultImageView.setGone()
                binding.garvaVelResultTimeView.setGone()
                binding.garvaVelResultSecView.setGone()
                binding.garvaVelLogoView.setGone()

                // repeat off
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_OFF)

                playVideo(binding.root.context, entity, status)
                // START is the only branch that calls play() itself; the other statuses only set
                // the repeat mode and call playVideo.
                exoPlayerController?.play()
            } else if (status == 3){
                Logger.d("stareDownStatus PLAYING_A")
                // exoVideoView and the top button layout are not touched here, so they keep the
                // visibility that START gave them.
                binding.garvaVelResultImageView.setGone()
                binding.garvaVelResultTimeView.setVisible()
                binding.garvaVelResultSecView.setVisible()
                binding.garvaVelLogoView.setVisible()
                binding.garvaVelRetryButton.setGone()

                // repeat all
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_ALL)

                playVideo(binding.root.context, entity, status)
            } else if (status == 4){
                Logger.d("stareDownStatus PLAYING_B")
                binding.garvaVelResultImageView.setGone()
                binding.garvaVelResultTimeView.setVisible()
                binding.garvaVelResultSecView.setVisible()
                binding.garvaVelLogoView.setVisible()
                binding.garvaVelRetryButton.setGone()
                // repeat off
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_OFF)

                playVideo(binding.root.context, entity, status)
            } else if (status == 5) {
                Logger.d("stareDownStatus PLAYING_B_END")
                binding.garvaVelResultImageView.setGone()
                binding.garvaVelResultTimeView.setVisible()
                binding.garvaVelResultSecView.setVisible()
                binding.garvaVelLogoView.setVisible()
                binding.garvaVelRetryButton.setGone()
                // repeat all
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_ALL)

                playVideo(binding.root.context, entity, status)
            } else if (status == 7){
                Logger.d("stareDownStatus PLAYER_LOSE")
                // The result image and retry button appear only in PLAYER_LOSE (7) and PLAYER_WIN
                // (6); every other branch hides them.
                binding.garvaVelResultImageView.setVisible()
                binding.garvaVelResultTimeView.setVisible()
                binding.garvaVelResultSecView.setVisible()
                binding.garvaVelLogoView.setVisible()
                binding.garvaVelRetryButton.setVisible()
                // repeat off
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_OFF)
                playVideo(binding.root.context, entity, status)
            } else if (status == 6){
                Logger.d("stareDownStatus PLAYER_WIN")
                binding.garvaVelResultImageView.setVisible()
                binding.garvaVelResultTimeView.setVisible()
                binding.garvaVelResultSecView.setVisible()
                binding.garvaVelLogoView.setVisible()
                binding.garvaVelRetryButton.setVisible()
                // repeat off
                exoPlayerController?.setRepeatMode(Player.REPEAT_MODE_OFF)
                playVideo(binding.root.context, entity, status)
            }
        }
    }
}
