/*
 * Adapts MotionLayout transitions to two lambdas: startAction runs when a transition starts and
 * completeAction when one completes; trigger and progress events are ignored.
 */
package app.util

import androidx.constraintlayout.motion.widget.MotionLayout

class MotionCallbacks(private val startAction: () -> Unit, private val completeAction: () -> Unit): MotionLayout.TransitionListener {
    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        startAction.invoke()
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {

    }

    /**
     * Runs for every completed transition, whatever currentId it ended on.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        completeAction.invoke()
    }

}
