/*
 * Shows an incoming video call for one AR photo and plays that photo's video as the call once it
 * is answered. The view model loads the photo by the navigation argument id, and its observer asks
 * for camera permission. A grant fills the incoming view and starts the ringer; a denial leaves
 * the screen. The ringtone or vibration follows the device ringer mode, and a receiver registered
 * between onResume and onPause restarts it whenever that mode changes. Answering stops the ringer,
 * opens the camera view and prepares the player from the photo's video bytes; the video's end,
 * either hang-up button and back press all play the hang-up sound and navigate up.
 */
package com.dralatix.moing.ui.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.orhanobut.logger.Logger
import app.crypto.keystore.CryptoUtil
import app.player.PlaybackCallback
import app.player.VideoPlayerManager
import app.sound.SoundPlayer
import app.game.model.ArPhoto
import app.ui.binding.CameraBaseBinding
import app.ui.base.BaseFragment
import app.call.VideoCallFragmentArgs
import app.call.VideoCallViewModel
import app.util.getEncryptVideoCallPhotoFile
import app.util.getOriginalVideoCallPhotoFile
import app.util.getPhotoByteArray
import app.util.getVideoByteArray
import app.util.setDarkMode
import app.util.setGone
import app.util.setOnDebouncedClick
import app.util.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.transition.MaterialSharedAxis
import com.dralatix.moing.R
import javax.inject.Inject

/**
 * 수신 화상 통화 화면
 */
class VideoCallFragment :
    BaseFragment<VideoCallViewModel, CameraBaseBinding>(R.layout.fragment_video_call, VideoCallViewModel::class) {

    /**
     * Holds arPhotoId, which picks the photo to load, and isTransition, which decides the enter
     * and return transitions and the dark mode set in onViewCreated and onDestroy.
     */
    private val args: VideoCallFragmentArgs by navArgs()

    /**
     * Built in onViewReady. onStart and onStop are forwarded to it, onPause pauses it and onResume
     * plays it.
     */
    private var videoPlayer: VideoPlayerManager? = null

    /**
     * Set by the arPhoto observer and null until the load delivers. The ringer-mode receiver and
     * onResume do not ring while it is null.
     */
    private var arPhoto: ArPhoto? = null

    @Inject
    lateinit var soundManager: SoundPlayer

    @Inject
    lateinit var cryptoUtil: CryptoUtil

    /**
     * Created lazily by initRingtoneAndVibrator and set back to null by stopRingerFeedback, so a
     * later playRingerFeedback builds fresh instances.
     */
    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null

    /**
     * 카메라 권한 요청 결과 핸들러
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) { isGranted ->
        if (isGranted) {
            Logger.e("onGranted")

            // The grant path runs once the photo has loaded, because the observer is the only
            // caller of launch.
            binding.videoCallIncomingView.setVisible()

            // When combinations is null, this passes null to fromHtml.
            binding.videoCallIncomingContentView.text =
                Html.fromHtml(arPhoto?.combinations, Html.FROM_HTML_MODE_LEGACY)
            // The thumbnail bytes come from getPhotoByteArray. Without a photo an empty array is
            // passed instead. Black shows while loading and the custom error image shows on
            // failure.
            Glide.with(binding.videoCallIncomingThumbnailView.context)
                .asBitmap()
                .load(arPhoto?.let {
                    it.getPhotoByteArray(
                        context = binding.videoCallIncomingThumbnailView.context,
                        cryptoUtil = cryptoUtil
                    )
                } ?: ByteArray(0))
                .transition(BitmapTransitionOptions.withCrossFade())
                .placeholder(R.color.black)
                .error(R.drawable.custom_error_image2)
                .into(binding.videoCallIncomingThumbnailView)

            Glide.with(binding.videoCallIncomingProfileView.context)
                .asBitmap()
                .circleCrop()
                .load(arPhoto?.let { photo ->
                    val context = binding.videoCallIncomingThumbnailView.context
                    // Stays null when neither file exists or when reading throws; the elvis
                    // operator below then turns it into an empty array.
                    var bytes: ByteArray? = null
                    // 암호화된 파일이 있으면 복호화하고, 없으면 원본 파일을 읽는다.
                    try {
                        val originalFile = photo.getOriginalVideoCallPhotoFile(
                            context = context
                        )
                        val encryptFile = photo.getEncryptVideoCallPhotoFile(
                            context = context,
                            cryptoUtil = cryptoUtil
                        )
                        if (encryptFile.exists()) {
                            // When both files exist, the encrypted copy is used and the original
                            // is ignored.
                            bytes = cryptoUtil.decryptFile(encryptFile, cryptoUtil.getSecretKey())
                        } else if (originalFile.exists()) {
                            bytes = originalFile.readBytes()
                        }
                    } catch (exception: Exception) {
                        // A failure is only printed, and the profile load still goes ahead with
                        // the empty array.
                        exception.printStackTrace()
                    }
                    bytes
                } ?: ByteArray(0))
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(binding.videoCallIncomingProfileView)

            // Hiding these leaves only the incoming view on screen while it rings.
            binding.videoCallDialingView.setGone()
            binding.videoCallIdleView.setGone()

            // The ringer starts only after permission is granted, so it never rings while the
            // screen is about to close.
            playRingerFeedback()
        } else {
            Logger.e("onDenied")
            // A denial leaves the screen without ringing.
            findNavController().navigateUp()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        /** init ringer*/
        initRingtoneAndVibrator()

        /** init exoplayer 영상 노출*/
        binding.videoCallDialingVideoView.setKeepContentOnPlayerReset(true)
        videoPlayer = VideoPlayerManager(
            binding.videoCallDialingVideoView.context,
            binding.videoCallDialingVideoView
        ).apply {
            // With repeat off, the video plays once and can reach its end, which the callback
            // below treats as a hang-up.
            setRepeatMode(ExoPlayer.REPEAT_MODE_OFF)
            callback = object : PlaybackCallback {
                override fun onPrepared() {
                }

                override fun onBuffering() {
                }

                // The end of the video ends the call in the same way the hang-up buttons do.
                override fun onCompletion() {
                    // 영상 재생 완료 처리
                    soundManager.play(
                        SoundPlayer.SoundEffect.CALL_HANG_UP,
                        SoundPlayer.LoopMode.DONT_LOOP
                    )

                    findNavController().navigateUp()
                }

                override fun onReady() {
                }

                // Errors are only logged. The screen stays open, and nothing else ends the call
                // here.
                override fun onError(error: ExoPlaybackException) {
                    Logger.e("exoVideoPlayer ExoPlaybackException : ${error.message}")
                }

                override fun onRelease() {
                    Logger.d("exoVideoPlayer onReleasePlayer")
                }
            }
        }

        /** init button helper*/

        // # 1. 통화 시작
        binding.videoCallIncomingAnswerButton.setOnDebouncedClick {
            soundManager.play(
                SoundPlayer.SoundEffect.CALL_ANSWER,
                SoundPlayer.LoopMode.DONT_LOOP
            )
            // The flag marks the call as answered: the arPhoto observer, onResume and the
            // ringer-mode receiver all check it, so after this point none of them shows the
            // incoming view again or restarts the ringer.
            viewModel.callAnswered.set(true)

            /** 링거 스톱 */
            stopRingerFeedback()

            // 안내 레이아웃 숨기기
            binding.videoCallIncomingView.setGone()
            // 화상 카메라 레이아웃 보여주기
            binding.videoCallDialingView.setVisible()
            // The camera view is shown before open() is called on the next lines.
            binding.videoCallDialingCameraView.setVisible()
            binding.videoCallIdleView.setGone()

            binding.videoCallDialingTextView.start()
            binding.videoCallDialingCameraView.open()

            /** 영상 재생 */
            videoPlayer?.run {
                // The player exists only from onStart on, so the repeat-off set in onViewReady
                // (before it) was dropped; set here, it also holds for a player made again later.
                setRepeatMode(ExoPlayer.REPEAT_MODE_OFF)
                // Receives null when the photo has not loaded yet.
                prepareFromBytes(
                    arPhoto?.let {
                        it.getVideoByteArray(
                            context = binding.videoCallDialingView.context,
                            cryptoUtil = cryptoUtil
                        )
                    }
                )
            }
        }

        // # 2. 통화 종료 처리
        binding.videoCallIncomingHangUpButton.setOnDebouncedClick {
            // Hang-up while ringing, before the call is answered.
            soundManager.play(
                SoundPlayer.SoundEffect.CALL_HANG_UP,
                SoundPlayer.LoopMode.DONT_LOOP
            )
            findNavController().navigateUp()
        }
        // Hang-up during the call, after it is answered.
        binding.videoCallDialingHangUpButton.setOnDebouncedClick {
            soundManager.play(
                SoundPlayer.SoundEffect.CALL_HANG_UP,
                SoundPlayer.LoopMode.DONT_LOOP
            )
            findNavController().navigateUp()
        }

        /** AR 사진 데이터 로드 */
        viewModel.loadArPhoto(args.arPhotoId)
        // The view model may deliver the photo more than once. Each delivery replaces the stored
        // photo.
        viewModel.arPhoto.observe(viewLifecycleOwner, Observer { arPhoto ->
            if (arPhoto != null) {
                Logger.d("RINGER_MODE arPhoto : $arPhoto")
                this.arPhoto = arPhoto

                // The answered check keeps a later delivery from asking for permission again,
                // which would otherwise reshow the incoming view and restart the ringer.
                if (!viewModel.callAnswered.get()) {
                    permissionLauncher.launch(android.Manifest.permission.CAMERA)
                }
            }
        })
    }

    /**
     * The null checks make repeated calls reuse existing instances. Nothing is created while the
     * fragment has no context.
     */
    private fun initRingtoneAndVibrator() {
        context?.let { ctx ->
            if (ringtone == null) ringtone = RingtoneManager.getRingtone(
                ctx,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            )
            if (vibrator == null) vibrator =
                ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    private fun playRingerFeedback() {
        // 링거톤과 진동기 초기화
        initRingtoneAndVibrator()

        // 링거 처리
        // [1]: RINGER_MODE_SILENT (무음 모드)
        // [2]: RINGER_MODE_VIBRATE (진동 모드)
        // [3]: RINGER_MODE_NORMAL (기본 링거 모드)
        context?.let { ctx ->

            val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            // Only vibrate and normal mode produce output. Silent and unknown modes just log.
            when (audioManager.ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> {
                    // 무음 모드일 때 아무것도 하지 않음
                    Logger.d("RINGER_MODE RINGER_MODE_SILENT")
                }

                AudioManager.RINGER_MODE_VIBRATE -> {
                    // 진동 모드일 때 진동 실행
                    Logger.d("RINGER_MODE RINGER_MODE_VIBRATE")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Even indexes are pauses and odd indexes are vibrations, so the pattern
                        // is no wait, 250 ms on, 250 ms off, 250 ms on. Repeat index 1 loops back
                        // to the first pulse, so after the first cycle the pulses at indexes 3 and
                        // 1 run back to back, until cancel() is called.
                        val timings = longArrayOf(0, 250, 250, 250) // 진동 패턴
                        val vibrationEffect =
                            VibrationEffect.createWaveform(timings, 1)
                        vibrator?.vibrate(vibrationEffect)
                    } else {
                        val timings = longArrayOf(0, 250, 250, 250) // 진동 패턴
                        // Uses the older API with the same timings and repeat index, for versions
                        // below O.
                        vibrator?.vibrate(timings, 1)
                    }
                }

                AudioManager.RINGER_MODE_NORMAL -> {
                    // 기본 링거 모드일 때 링거톤 재생
                    Logger.d("RINGER_MODE RINGER_MODE_NORMAL")
                    // The ringtone was fetched for the default ringtone URI in
                    // initRingtoneAndVibrator.
                    ringtone?.play()
                }

                else -> {
                    Logger.d("RINGER_MODE NOTING")
                }
            }
        }
    }

    /**
     * Stops the output and drops both references, so the next playRingerFeedback must create them
     * again.
     */
    private fun stopRingerFeedback() {
        ringtone?.let { ringtone ->
            if (ringtone.isPlaying) ringtone.stop()
            this.ringtone = null
        }
        vibrator?.let { vibrator ->
            vibrator.cancel() // 진동 중지
            this.vibrator = null
        }
    }

    // 링거 모드 변경 이벤트 수신을 위한 BroadcastReceiver
    private val ringerModeReceiver = object : BroadcastReceiver() {
        // Acts only while a photo is loaded and the call is unanswered. Mode changes after
        // answering are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == AudioManager.RINGER_MODE_CHANGED_ACTION) {
                Logger.d("RINGER_MODE ringer was changed! 1111")
                if (arPhoto != null && !viewModel.callAnswered.get()) {
                    Logger.d("RINGER_MODE ringer was changed! 2222")
                    // The current sound and vibration are stopped before replaying, so switching
                    // modes does not leave the old output running. The references are kept, so
                    // playRingerFeedback reuses them.
                    ringtone?.let { ringtone ->
                        if (ringtone.isPlaying) ringtone.stop()
                    }

                    vibrator?.cancel() // 진동 중지
                    playRingerFeedback()
                }
            }
        }
    }

    override fun onBindingCleared() {
    }

    /**
     * Runs before the view exists, so transitions and the back-press callback are in place before
     * the view is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.d("args.isTransition : ${args.isTransition}")
        if (args.isTransition) {
            // Both transitions use a 300 ms Z-axis motion, and only when isTransition is set.
            enterTransition =
                MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
                    duration = 300L
                }
            returnTransition =
                MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                    duration = 300L
                }
        }

        // The callback is bound to this fragment's lifecycle. Back press plays the hang-up sound
        // and leaves, like the hang-up buttons.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            Logger.d("RINGER_MODE onBackPressedDispatcher")
            soundManager.play(
                SoundPlayer.SoundEffect.CALL_HANG_UP,
                SoundPlayer.LoopMode.DONT_LOOP
            )
            findNavController().navigateUp()
        }
    }

    override fun onDestroy() {
        // Dark mode is turned off when the screen was opened with a transition and turned on
        // otherwise.
        if (!args.isTransition) activity?.setDarkMode(true)
        else activity?.setDarkMode(false)

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Closing the camera and stopping the ringer happen before the superclass call.
        binding.videoCallDialingCameraView.destroy()
        stopRingerFeedback()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registerReceiver call in onResume, so mode changes are not heard while
        // paused.
        context?.unregisterReceiver(ringerModeReceiver)

        // The camera is reopened in onResume only after the call has been answered.
        binding.videoCallDialingCameraView.close()
        videoPlayer?.pausePlayback()
        // Stops the output but keeps the references, so onResume can ring again with the same
        // instances.
        ringtone?.let { ringtone ->
            if (ringtone.isPlaying) ringtone.stop()
        }
        vibrator?.cancel() // 진동 중지
    }

    override fun onResume() {
        super.onResume()

        // Registered on every resume and removed on every pause.
        context?.registerReceiver(
            ringerModeReceiver,
            IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION)
        )

        // 라이브 미리보기 재생
        videoPlayer?.play()

        // Before the call is answered, the ringer resumes. Once it is answered, the ringer is
        // released and the camera is reopened, pairing with the close() in onPause. Before arPhoto
        // has loaded and the call is answered, neither runs.
        if (arPhoto != null && !viewModel.callAnswered.get()) {
            playRingerFeedback()
        } else if (viewModel.callAnswered.get()) {
            stopRingerFeedback()
            binding.videoCallDialingCameraView.open()
        }
    }

    override fun onStart() {
        super.onStart()
        // Forwarded only once the player exists; before onViewReady the safe call does nothing.
        videoPlayer?.onStart()
    }

    override fun onStop() {
        super.onStop()
        videoPlayer?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Delays the enter transition until the view's first pre-draw pass, so the transition
        // animates laid-out content.
        if (args.isTransition) {
            postponeEnterTransition()
            OneShotPreDrawListener.add(view) {
                startPostponedEnterTransition()
            }
            activity?.setDarkMode(true)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
