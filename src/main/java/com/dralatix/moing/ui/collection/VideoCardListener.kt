/*
 * Each time the player reports a video size, animates the video card out of the card the user
 * tapped. The code measures the visible part of the tapped view in the fragment's MotionLayout
 * coordinates. It then rewrites the collectionStart constraint set so the video card takes that
 * size and place, and runs the transition to collectionEnd with the fragment's show and hide
 * actions as callbacks.
 */
package com.dralatix.moing.ui.collection

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.util.fadeIn
import app.util.setTransitionCallbacks
import com.dralatix.moing.R
import com.google.android.exoplayer2.video.VideoListener

/**
 * Once the clicked card's video has a size, places the video card over the card in the
 * collectionStart set and runs the transition to collectionEnd.
 */
class VideoCardListener(private val fragment: CollectionFragment, private val view: View) : VideoListener {
    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        val binding = CollectionFragment.getBinding(fragment)
        binding.blurView.fadeIn()

        val rect = Rect()
        // The visible rect is in the view's own coordinates, so top > 0 means rows at the top are
        // hidden.
        view.getLocalVisibleRect(rect)
        // A card clipped at the top is anchored by its bottom edge instead of its top.
        val clippedAtTop = rect.height() != view.height && rect.top > 0
        // Example: a 300 px card with 100 px hidden above gives a local top of 100 and a height of
        // 200, so it is anchored by its bottom edge.
        val motionLayout = binding.motionLayout
        // From here on rect is in motionLayout coordinates, which the margins below need.
        motionLayout.offsetDescendantRectToMyCoords(view, rect)

        val constraintSet = motionLayout.getConstraintSet(R.id.collectionStart)
        // Clearing drops the constraints from an earlier tap, so an old top or bottom anchor
        // cannot stay alongside the new one.
        constraintSet.clear(R.id.collectionVideoCardView)
        constraintSet.constrainWidth(R.id.collectionVideoCardView, view.width)
        constraintSet.constrainHeight(R.id.collectionVideoCardView, view.height)
        constraintSet.connect(R.id.collectionVideoCardView, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, rect.left)
        if (clippedAtTop) {
            // The bottom margin is the gap between the layout's bottom and the card's visible
            // bottom.
            constraintSet.connect(R.id.collectionVideoCardView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, motionLayout.bottom - rect.bottom)
        } else {
            constraintSet.connect(R.id.collectionVideoCardView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, rect.top)
        }
        // The edited set must be applied to the start state before the transition is set and run.
        motionLayout.updateState(R.id.collectionStart, constraintSet)
        motionLayout.setTransition(R.id.collectionStart, R.id.collectionEnd)
        motionLayout.setTransitionCallbacks(
            CollectionFragment.Companion.ShowVideoCardAction(fragment),
            CollectionFragment.Companion.HideVideoAction(motionLayout, fragment)
        )
        motionLayout.transitionToEnd()
    }
}
