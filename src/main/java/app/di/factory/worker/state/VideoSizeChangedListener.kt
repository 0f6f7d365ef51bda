package app.di.factory.worker.state

import android.graphics.Rect
import android.view.View
import com.google.android.exoplayer2.video.VideoListener
import com.dralatix.moing.R
import com.dralatix.moing.ui.collection.dalvario.detail.DalvaRioDetailCollectionFragment

/**
 * On a video size change, places the video card over view's visible area in the collectionStart
 * set, then runs the transition to collectionEnd.
 */
class VideoSizeChangedListener(private val fragment: DalvaRioDetailCollectionFragment,private val view: View)  : VideoListener {
    override fun onVideoSizeChanged(
        width : Int,
        height : Int,
        unappliedRotationDegrees : Int,
        pixelWidthHeightRatio : Float
    ) {
        // The ratio uses float division, so 1920 / 1080 logs about 1.78. A width of 0 logs
        // Infinity or NaN instead of throwing.
        b.k.a.e.c(
            "onPlayVideo onVideoSizeChanged width :$width" +
                    ", height :$height" +
                    ", pixelWidthHeightRatio : $pixelWidthHeightRatio" +
                    ", height / width : ${height / width.toFloat()}"
        )

        com.google.ar.core.R.a.G0(fragment.binding.collectionBlurView, 0L, 0L, {}, 3)

        val visibilityDeter = Rect()
        // The rect holds the unclipped part of view in view's own coordinates.
        view.getLocalVisibleRect(visibilityDeter)

        // 1: clipped at the top, 2: clipped elsewhere, 0: fully visible
        val isVisible =
            (if (visibilityDeter.height () != view.height) {
                if (visibilityDeter.top > 0) {
                    1
                } else {
                    2
                }
            } else {
                0
            })

        // Moves the rect into motion layout coordinates so the margins below match view's position
        // on screen.
        fragment.binding.collectionMotionLayout.offsetDescendantRectToMyCoords(view, visibilityDeter)
        val constraintSet = fragment.binding.collectionMotionLayout.y?.b(R.id.collectionStart)!!
        constraintSet.c_3.remove(R.id.collectionVideoCardView)

        // The card takes view's full size, not just its visible part.
        constraintSet.g(R.id.collectionVideoCardView, view.width)
        constraintSet.f(R.id.collectionVideoCardView, view.height)


        constraintSet.e(R.id.collectionVideoCardView, 6, 0,6, visibilityDeter.left)
        // When the top is clipped, the offset is taken from the layout's bottom edge minus the
        // rect's bottom instead of from the rect's top.
        if (isVisible != 1) {
            constraintSet.e(R.id.collectionVideoCardView, 3, 0, 3, visibilityDeter.top)
        } else {
            constraintSet.e(R.id.collectionVideoCardView, 4, 0,4, fragment.binding.collectionMotionLayout.bottom - visibilityDeter.bottom)
        }

        val motionLayout = fragment.binding.collectionMotionLayout
        motionLayout.E(R.id.collectionStart, constraintSet)
        motionLayout.B(R.id.collectionStart, R.id.collectionEnd)

        com.google.ar.core.R.a.w(motionLayout, {
            fragment.binding.collectionVideoCardView.alpha = 1f
        }, {
            // Playback and the click handlers are set up inside this callback, not immediately.
            fragment.player?.play()

            fragment.binding.collectionVideoCardView.setOnClickListener {
                fragment.player?.let { pm ->
                    b.k.a.e.c("collectionVideoCardView setOnClickListener")
                    // A missing inner player counts as paused, so a tap then calls play.
                    val isPlaying = pm.player?.getPlayWhenReady() ?: false
                    if(isPlaying){
                        pm.pausePlayback()
                    } else {
                        pm.play()
                    }

                }
            }
            com.google.ar.core.R.a.L1(fragment.binding.collectionBlurView, 0L, { _: View ->
                b.k.a.e.c("collectionLayout setOnClickListener")
                fragment.closeVideo()
            }, 1)

            com.google.ar.core.R.a.S1(motionLayout)

        })
        motionLayout.s(1f)
    }
}
