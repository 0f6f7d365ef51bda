/*
 * Runs an AR camera screen that sets up a child AR fragment, shows a touch-driven animation and
 * moves to other screens when the view model sends ids. onViewReady keeps the screen on, sets the
 * window secure, fades out a black cover and switches to dark mode. It then sets up the AR scene
 * view, adds a per-frame update listener built from this fragment, and links the touch transition
 * to the record button. Two LiveData observers navigate on any id except -1 and 0. onPause
 * detaches and clears the view model's nodes, and onDestroy undoes the window flags and dark mode.
 */
package com.dralatix.moing.ui.ar

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.findNavController
import app.ui.binding.CameraOverlayBinding
import app.ar.recognition.ArVideoViewModel
import app.ar.recognition.CameraConfigInitializer
import app.ar.recognition.MoingArFrameUpdateHandler
import app.ar.recognition.MoingArFrameUpdateListener
import app.ui.base.BaseFragment
import app.click.ThrottledTouchListener
import app.ui.UnhandledEventObserver
import app.motion.EmptyMotionListener
import app.sound.SoundPlayer
import app.util.fadeOut
import app.util.setMoingDarkMode
import app.util.setOnDebounceClickListener
import com.orhanobut.logger.Logger
import com.dralatix.moing.R
import com.dralatix.moing.ui.main.MainActivity
import javax.inject.Inject

class MoingArFragment : BaseFragment<ArVideoViewModel, CameraOverlayBinding>(
    R.layout.fragment_moing_ar,
    ArVideoViewModel::class
) {

    /**
     * Looked up on first use, in onViewReady; the cast throws if the layout has no
     * BaseMoingArFragment under that id.
     */
    val arFragment: BaseMoingArFragment by lazy {
        childFragmentManager.findFragmentById(R.id.arCameraFragment) as BaseMoingArFragment
    }

    @Inject
    lateinit var soundManager: SoundPlayer


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBindingCleared() {
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) = with(binding) {
        Logger.d("initView")
        activity?.apply {
            // Both flags stay set until onDestroy clears them, so they outlast onDestroyView.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // animates the black cover view, then switches the activity to dark mode
        blackView.fadeOut(delay = 400L, onEnd = {
            activity?.setMoingDarkMode(true)
        })

        arFragment.apply {

            Logger.d("initArFragment")
            // Plane discovery hints are hidden and their instruction view removed, so no
            // onboarding overlay covers the camera.
            planeDiscoveryController.hide()
            planeDiscoveryController.setInstructionView(null)

            cameraConfigInitializer = CameraConfigInitializer(this@MoingArFragment)

            arSceneView.let { arSceneView ->
                arSceneView.planeRenderer.isEnabled = false
                arSceneView.isLightEstimationEnabled = false
                arSceneView.setBackgroundColor(ContextCompat.getColor(arSceneView.context, R.color.black))

                // The handler gets this fragment, so per-frame work can reach its view model and
                // views.
                arSceneView.scene.addOnUpdateListener(
                    MoingArFrameUpdateListener(
                        MoingArFrameUpdateHandler(this@MoingArFragment)
                    )
                )
            }
        }

        touchLayout.setTransitionListener(object : EmptyMotionListener() {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
                // The record button is enabled only from the moment a start-to-end transition
                // begins until it completes at end.
                if (startId == R.id.start && endId == R.id.end) {
                    Logger.e("onTransitionStarted start to end")
                    recordButton.isEnabled = true
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                if (currentId == R.id.start) Logger.d("onTransitionCompleted ar_scene_01_start")
                if (currentId == R.id.end) {
                    Logger.d("onTransitionCompleted ar_scene_01_end")
                    recordButton.isEnabled = false
                }
            }
        })

        // Each throttled touch jumps the transition to progress 1.0, which completes it at end and
        // disables the record button again.
        touchLayout.setOnTouchListener(ThrottledTouchListener {
            Logger.d("touchLayout setOnDebounce")

            touchLayout.setTransition(R.id.start, R.id.end)
            touchLayout.setProgress(1.0f)
        })

        recordButton.setOnDebounceClickListener(1000L) {
        }

        // Both -1 and 0 count as no id here, so neither value causes navigation.
        viewModel.arVideoLiveData.observe(viewLifecycleOwner, UnhandledEventObserver { arPhotoId: Int ->
            if (arPhotoId != -1 && arPhotoId != 0) {
                findNavController().navigate(R.id.actionArToVideoCall, Bundle().apply {
                    putBoolean("isTransition", false)
                    putInt("arPhotoId", arPhotoId)
                }, null, null)
            }
        })

        viewModel.combLiveData.observe(viewLifecycleOwner, UnhandledEventObserver { garvaVelId: Int ->
            if (garvaVelId != -1 && garvaVelId != 0) {
                // The combination sound starts before navigating, so it plays over the screen
                // change.
                soundManager.play(SoundPlayer.SoundEffect.COMBINATION, SoundPlayer.LoopMode.DONT_LOOP)
                findNavController().navigate(R.id.actionMoingArToGarvaVel, Bundle().apply {
                    putBoolean("isTransition", false)
                    putInt("garvaVelId", garvaVelId)
                }, null, null)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The enter transition waits until the view's first pre-draw, so it runs only after
        // layout.
        postponeEnterTransition()
        view.doOnPreDraw { startPostponedEnterTransition() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        Logger.d("moing ar onResume")
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        Logger.e("TEST_DEV removeAllArVideoNode")
        // Each node is detached from the scene before the map is cleared, so the scene keeps no
        // nodes the map no longer tracks.
        viewModel.nodesByKey.forEach { (key, node) ->
            node.detach()
        }
        viewModel.nodesByKey.clear()
    }

    override fun onDestroy() {
        // Only a MainActivity host is set non-interactive, but the flags and dark mode are reset
        // for any activity.
        activity?.let { activity ->
            (activity as? MainActivity)?.setInteractive(false)

            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            activity.setMoingDarkMode(false)
        }
        super.onDestroy()
    }

    companion object {
        const val initialIndex = 0
    }

}
