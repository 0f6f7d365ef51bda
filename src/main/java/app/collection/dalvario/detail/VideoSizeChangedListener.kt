/*
 * Reacts to a video size report by animating the fragment's video card from the on-screen position
 * of view to the MotionLayout's collectionEnd state. It fades in the blur and measures the visible
 * part of view in MotionLayout coordinates. Next it rewrites the collectionStart constraint set so
 * the card sits exactly over that spot, then runs the transition. Its second transition callback
 * starts playback and installs the play/pause and close click handlers. All of this repeats each
 * time the player reports a size.
 */
package app.collection.dalvario.detail

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.util.clearTransitionCallbacks
import app.util.fadeIn
import app.util.setOnDebounceClickListener
import app.util.setTransitionCallbacks
import com.google.android.exoplayer2.video.VideoListener
import com.dralatix.moing.R
import com.dralatix.moing.ui.collection.dalvario.detail.DalvaRioDetailCollectionFragment

class VideoSizeChangedListener(private val fragment: DalvaRioDetailCollectionFragment,private val view: View)  : VideoListener {
    override fun onVideoSizeChanged(
        width : Int,
        height : Int,
        unappliedRotationDegrees : Int,
        pixelWidthHeightRatio : Float
    ) {
        // The ratio uses float division, so a width of 0 logs Infinity or NaN instead of throwing;
        // for example, 1920 / 1080 logs about 1.78.
        com.orhanobut.logger.Logger.d(
            "onPlayVideo onVideoSizeChanged width :$width" +
                    ", height :$height" +
                    ", pixelWidthHeightRatio : $pixelWidthHeightRatio" +
                    ", height / width : ${height / width.toFloat()}"
        )

        fragment.binding.blurView.fadeIn(onEnd = {})

        val visibleRect = Rect()
        view.getLocalVisibleRect(visibleRect)

        // 1: clipped at the top, 2: clipped elsewhere, 0: fully visible
        val clipState =
            (if (visibleRect.height () != view.height) {
                if (visibleRect.top > 0) {
                    1
                } else {
                    2
                }
            } else {
                0
            })

        // Converts the rect from view's local coordinates into MotionLayout coordinates so the
        // margins below are measured from the MotionLayout.
        fragment.binding.motionLayout.offsetDescendantRectToMyCoords(view, visibleRect)
        val constraintSet = fragment.binding.motionLayout.getConstraintSet(R.id.collectionStart)!!
        // Drops the card's earlier constraints so anchors set on a previous size report do not
        // pile up.
        constraintSet.clear(R.id.collectionVideoCardView)

        // Uses the full view size, not the visible size, so the card matches view even when view
        // is clipped.
        constraintSet.constrainWidth(R.id.collectionVideoCardView, view.width)
        constraintSet.constrainHeight(R.id.collectionVideoCardView, view.height)


        constraintSet.connect(R.id.collectionVideoCardView, ConstraintSet.START, ConstraintSet.PARENT_ID,ConstraintSet.START, visibleRect.left)
        if (clipState != 1) {
            constraintSet.connect(R.id.collectionVideoCardView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, visibleRect.top)
        } else {
            constraintSet.connect(R.id.collectionVideoCardView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM, fragment.binding.motionLayout.bottom - visibleRect.bottom)
        }

        val motionLayout = fragment.binding.motionLayout
        // The start state is replaced before the transition is set and run, so the animation
        // begins from the rewritten position.
        motionLayout.updateState(R.id.collectionStart, constraintSet)
        motionLayout.setTransition(R.id.collectionStart, R.id.collectionEnd)

        motionLayout.setTransitionCallbacks({
            // Makes cardView fully opaque through the first transition callback.
            fragment.binding.cardView.alpha = 1f
        }, {
            fragment.player?.play()

            fragment.binding.cardView.setOnClickListener {
                fragment.player?.let { videoPlayer ->
                    com.orhanobut.logger.Logger.d("collectionVideoCardView setOnClickListener")
                    // A missing inner player counts as not playing, so the click then calls play.
                    val isPlaying = videoPlayer.player?.getPlayWhenReady() ?: false
                    if(isPlaying){
                        videoPlayer.pausePlayback()
                    } else {
                        videoPlayer.play()
                    }

                }
            }
            fragment.binding.blurView.setOnDebounceClickListener(listener = { _: View ->
                com.orhanobut.logger.Logger.d("collectionLayout setOnClickListener")
                fragment.hideVideoView()
            })

            // Clears the callbacks from inside the second one, so this setup runs once per
            // transition started here.
            motionLayout.clearTransitionCallbacks()

        })
        motionLayout.transitionToEnd()
    }
}
