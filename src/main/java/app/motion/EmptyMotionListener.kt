/*
 * Gives empty bodies to the MotionLayout transition callbacks, so a subclass, since the class is
 * open, can override only the callbacks it needs and ignore the rest.
 */
package app.motion

import androidx.constraintlayout.motion.widget.MotionLayout

open class EmptyMotionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }
}
