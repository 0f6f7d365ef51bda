/*
 * Runs one screen that shows a camera preview beside a video player and moves a numeric status
 * held in the view model through its steps. onViewReady sets up the toolbar and a
 * VideoPlayerManager, starts loading the entity for garvaVelId, and asks for camera permission. A
 * granted permission opens the camera with a GarvaVelFrameListener, and a refusal navigates up.
 * Once a non-null entity arrives, a GarvaVelStatusObserver receives each status change. Each time
 * a video finishes, the player callback sets the next status and may start the view model's timer,
 * while playback errors reload the video for the current entity and status.
 */
package com.dralatix.moing.ui.garvavel

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.ContestViewBinding
import app.game.model.HeaderData
import app.game.model.GarvaVelEntity
import com.orhanobut.logger.Logger
import app.player.PlaybackCallback
import app.player.VideoPlayerManager
import app.ui.base.BaseFragment
import app.garvavel.GarvaVelFragmentArgs
import app.garvavel.GarvaVelFrameListener
import app.garvavel.GarvaVelStatusObserver
import app.garvavel.GarvaVelViewModel
import app.garvavel.loadVideo
import app.util.isMoingDarkMode
import app.util.fadeIn
import app.util.setGone
import app.util.setSupportActionBar
import app.util.supportActionBar
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.material.transition.MaterialSharedAxis
import com.dralatix.moing.R
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class GarvaVelFragment :
    BaseFragment<GarvaVelViewModel, ContestViewBinding>(
        R.layout.fragment_garvavel,
        GarvaVelViewModel::class
    ) {

    /**
     * Read from the fragment arguments; isTransition is checked in onCreate, onViewCreated and
     * onDestroy, and garvaVelId in onViewReady.
     */
    private val args: GarvaVelFragmentArgs by navArgs()

    /**
     * Stays null until onViewReady builds it, so the lifecycle overrides call it with ?. and skip
     * it before then.
     */
    var exoPlayerController: VideoPlayerManager? = null

    /**
     * Registered as a field because an activity-result launcher has to be registered before the
     * fragment reaches STARTED; the result comes back in this lambda.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                Logger.e("onGranted")
                val cameraView = binding.garvaVelCameraView
                Logger.d("startCamera")
                // The frame processor is added before the camera is opened here.
                cameraView.addFrameProcessor(GarvaVelFrameListener(this))
                cameraView.open()
            } else {
                Logger.e("onDenied")
                findNavController().navigateUp()
            }
        }

    override fun onBindingCleared() {
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        Logger.d("initView args garvaVelId : " + args.garvaVelId)

        // The layout is hidden first so that fadeIn starts from a hidden view.
        binding.garvaVelLayout.setGone()
        binding.garvaVelLayout.fadeIn(300L, 300L) {}

        binding.apply {
            setHeaderData(HeaderData(null, getString(R.string.fragment_my_stare_down_detail_header_title)))
        }
        binding.header.toolbar.let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.let { actionBar ->
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            }
            toolbar.setBackgroundColor(Color.TRANSPARENT)
            toolbar.setNavigationIcon(R.drawable.btn_close)
            // The close icon navigates up with the nav controller found from the toolbar view.
            toolbar.setNavigationOnClickListener { it.findNavController().navigateUp() }
        }

        // Dark mode is switched off for this screen, and onDestroy decides whether to switch it
        // back on.
        activity?.isMoingDarkMode = false

        exoPlayerController = binding.run {
            // The view keeps its last frame when the player is reset, so the picture stays until
            // new content is shown.
            exoVideoView.setKeepContentOnPlayerReset(true)
            VideoPlayerManager(exoVideoView.context, exoVideoView).apply {
                setRepeatMode(0)
                callback = object : PlaybackCallback {
                    override fun onReady() {
                        // The camera is opened again if it is closed, for example after onPause
                        // closed it while the player was in front.
                        if (!binding.garvaVelCameraView.isOpened()) {
                            binding.garvaVelCameraView.open()
                        }
                        if (viewModel.entityLiveData.value != null) {
                            val status = viewModel.statusLiveData.value ?: -1
                        }
                    }

                    override fun onPrepared() {
                    }

                    override fun onBuffering() {
                    }

                    override fun onCompletion() {
                        Logger.d(
                            "exoVideoPlayer onVideoEnded : ${viewModel.statusLiveData.value}"
                        )
                        // Completion moves the status: 7 or 6 rewinds and pauses, 2 goes to 3 or 4
                        // and starts the timer, and 4 goes to 5. Any other status, or null,
                        // changes nothing.
                        when (viewModel.statusLiveData.value) {
                            // Rewind to the start and pause the player.
                            7, 6 -> {
                                // The seek target is min(max(0, 0), duration), which is 0 for any
                                // duration of 0 or more, so this returns to the start of the
                                // current window.
                                player?.let { player ->
                                    player.seekTo(player.getCurrentWindowIndex(), min(max(0L, 0L), player?.getDuration() ?: 0L))
                                }
                                pausePlayback()
                            }
                            2 -> {
                                // A randomSec of 5 gives status 3, and any other value, such as 4,
                                // gives status 4.
                                if (viewModel.randomSec == 5) {
                                    viewModel.statusLiveData.value = 3
                                } else {
                                    viewModel.statusLiveData.value = 4
                                }
                                // startedAt is recorded before the timer job is launched, on the
                                // uptime clock, which does not count time spent in deep sleep.
                                viewModel.startedAt = SystemClock.uptimeMillis()
                                // The job is stored on the view model and runs in viewModelScope,
                                // so it outlives this view.
                                viewModel.job = viewModel.viewModelScope.launch {
                                    viewModel.startTimer()
                                }
                            }
                            4 -> viewModel.statusLiveData.value = 5
                        }
                    }

                    override fun onError(e: ExoPlaybackException) {
                        Logger.e("exoVideoPlayer ExoPlaybackException : ${e.message}")
                        e.message?.let { message ->
                            Logger.e("TEST_ROBIN $message")
                        }
                        // A failed playback is retried by loading the video again for the current
                        // entity, with status -1 when none is set. When there is no entity yet, no
                        // retry happens.
                        viewModel.entityLiveData.value?.let { entity ->
                            val status = viewModel.statusLiveData.value ?: -1
                            playVideo(binding.root.context, entity, status)
                        }
                    }

                    override fun onRelease() {
                        Logger.d("exoVideoPlayer onReleasePlayer")
                    }
                }
            }
        }

        Logger.d("args.garvaVelId : ${args.garvaVelId}")
        val garvaVelId = args.garvaVelId
        // Loading runs in viewModelScope so it is not cancelled when the view is destroyed; a
        // failed lookup goes to the view model's exception handler.
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            viewModel.getGarvaVelEntity(garvaVelId)
        }

        viewModel.entityLiveData.observe(viewLifecycleOwner) { garvaVelEntity ->
            Logger.d("garvaVelEntity : $garvaVelEntity")
            // The status observer is registered only after a non-null entity arrives; a null
            // entity registers nothing. An entity delivered again replaces the view's observer.
            garvaVelEntity?.let { entity ->
                viewModel.statusLiveData.removeObservers(viewLifecycleOwner)
                viewModel.statusLiveData.observe(viewLifecycleOwner, GarvaVelStatusObserver(fragment = this, entity = entity))
            }
        }

        Logger.d("checkPermission")
        // The permission result arrives in requestCameraPermissionLauncher's callback, which
        // either starts the camera or leaves the screen.
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.d("args.isTransition : ${args.isTransition}")
        // Without isTransition, no enter or return transitions are set, and onViewCreated does not
        // postpone.
        if (args.isTransition) {
            // Enter transition along the Z axis.
            enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
                duration = 300L
            }

            // When returning back...
            returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                duration = 300L
            }
        }
    }

    override fun onDestroy() {
        // Dark mode is turned back on only when the screen was opened without a transition;
        // otherwise it stays off.
        if (!args.isTransition) {
            activity?.isMoingDarkMode = true
        } else {
            activity?.isMoingDarkMode = false
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The camera view is reached through the binding before super.onDestroyView runs.
        val cameraView = binding.garvaVelCameraView
        cameraView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The camera and the player both stop while the fragment is paused, and onResume restarts
        // them.
        binding.garvaVelCameraView.close()
        exoPlayerController?.onPause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayerController?.onResume()
        // The camera reopens here only while the video view is hidden; when the video is showing,
        // the player's onReady opens it instead.
        if (!binding.exoVideoView.isVisible) binding.garvaVelCameraView.open()
    }

    override fun onStart() {
        super.onStart()
        exoPlayerController?.onStart()
    }

    override fun onStop() {
        super.onStop()
        exoPlayerController?.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The enter transition waits until the view's first pre-draw, so it starts once the views
        // are laid out.
        if (args.isTransition) {
            postponeEnterTransition()
            view.doOnPreDraw { startPostponedEnterTransition() }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Starts loadVideo for the entity at the given status; onError calls it to retry a failed
     * playback.
     */
    fun playVideo(
        context: Context,
        entity: GarvaVelEntity,
        status: Int
    ) {
        // lifecycleScope cancels this work if the fragment is destroyed; a failed load goes to the
        // view model's exception handler.
        lifecycleScope.launch(viewModel.exceptionHandler) {
            loadVideo(context, entity, status)
        }
    }
}
