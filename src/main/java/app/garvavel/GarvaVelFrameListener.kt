package app.garvavel

import com.dralatix.moing.ui.garvavel.GarvaVelFragment

class GarvaVelFrameListener(private val fragment : GarvaVelFragment) : b.l.a.m.c
{
    override fun a(frame: b.l.a.m.a)
    {
        fragment.viewModel.faceDetector.detect(frame, FaceDetectListener(fragment.viewModel))
        // Frames where statusLiveData.d() is 0, 3, 4 or 5 go through the detector twice.
        if (fragment.viewModel.statusLiveData.d() in listOf(0, 3, 4, 5))
        {
            fragment.viewModel.faceDetector.detect(frame, FaceDetectRelayListener(fragment.viewModel))
        }
    }
}
