/*
 * Sends each camera frame to the view model's face detector with a FaceDetectListener, then checks
 * the view model's current status and, only for the listed values, runs the detector on the same
 * frame again with a FaceDetectRelayListener.
 */
package app.garvavel

import com.dralatix.moing.ui.garvavel.GarvaVelFragment
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor

class GarvaVelFrameListener(private val fragment : GarvaVelFragment) : FrameProcessor
{
    override fun process(frame: Frame)
    {
        fragment.viewModel.faceDetector.detect(frame, FaceDetectListener(fragment.viewModel))
        // Frames where statusLiveData.value is 0, 3, 4 or 5 go through the detector twice.
        if (fragment.viewModel.statusLiveData.value in listOf(0, 3, 4, 5))
        {
            fragment.viewModel.faceDetector.detect(frame, FaceDetectRelayListener(fragment.viewModel))
        }
    }
}
