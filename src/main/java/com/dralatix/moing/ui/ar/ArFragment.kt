/*
 * Runs an AR screen that finds images known to a prebuilt image database, opens a video call or
 * another screen when an id arrives, and can record the screen. onViewCreated stores the scene
 * view, onViewReady wires the recorder, touch handlers and navigation observers, and onResume
 * builds the ARCore session once, then resumes it each time. Recording goes through a permission
 * request, startRecording and the media projection prompt, and the prompt's result starts
 * ScreenRecorderService. onPause and onResume detach and reattach the recorder listener. While not
 * recording, the window is kept secure.
 */
package com.dralatix.moing.ui.ar

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.findNavController
import app.click.ThrottledTouchListener
import app.ui.Event
import app.ui.UnhandledEventObserver
import app.ui.binding.ArBaseBinding
import app.ar.recognition.ArViewModel
import app.ar.recognition.FrameUpdateHandler
import app.ar.recognition.FrameUpdateListener
import app.ar.recorder.RecorderListener
import app.ar.recorder.ScreenRecorderController
import app.ar.recorder.ScreenRecorderState
import app.ui.base.BaseFragment
import app.util.fadeIn
import app.util.fadeOut
import app.util.setMoingDarkMode
import app.util.setOnDebounceClickListener
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.logger.Logger
import com.google.ar.core.ArCoreApk
import com.google.ar.core.ArCoreApk.InstallStatus
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.CameraConfig
import com.google.ar.core.CameraConfigFilter
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException
import com.google.ar.sceneform.ArSceneView
import com.dralatix.moing.R
import com.dralatix.moing.ui.ar.recorder.ScreenRecorderService
import com.dralatix.moing.ui.main.MainActivity
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Collections
import java.util.EnumSet

class ArFragment() : BaseFragment<ArViewModel, ArBaseBinding>(
    layoutResId = R.layout.fragment_ar,
    viewModelClass = ArViewModel::class
) {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Created in onResume only while the scene view has no session. It is set back to null when
     * the camera cannot be resumed.
     */
    private var arSession: Session? = null
    // AR 기능을 사용할 수 있는 곳에서 필요에 따라 설치 요청을 수행할 수 있도록,
    // 설치 요청이 이미 진행 중인지 확인하는 플래그가 필요합니다.
    private var installRequested: Boolean = false
    var arSceneView: ArSceneView? = null

    private var screenRecorder: ScreenRecorderController? = null
    /**
     * Holds the audio choice from startRecording until the projection prompt returns, because
     * screenCaptureLauncher's callback reads it.
     */
    private var useAudio: Boolean = false

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // keep screen 항상 화면켜기
        activity?.let {
            it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // keep screen on
            it.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)         // screen capture off

            // FLAG_SECURE is cleared only while recording, so the recording is not blanked, and is
            // set again when recording stops. setInteractive and isProcessing follow the recording
            // state.
            val recorderListener = object : RecorderListener {
                override fun onRecordingChanged(recording: Boolean) {
                    Logger.d("updateStartRecordButton isRecording : $recording")
                    val myActivity = activity ?: return
                    (myActivity as? MainActivity)?.setInteractive(recording)
                    viewModel.isProcessing.set(recording)
                    if (!recording) {
                        myActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    } else {
                        myActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                }
            }
            screenRecorder = ScreenRecorderController(it, recorderListener)
        }

        // The black cover fades out after a 400 ms delay, and dark mode is switched on when the
        // fade ends.
        binding.blackView.fadeOut(delay = 400L, onEnd = {
            activity?.setMoingDarkMode(true)
        })

        // A throttled touch on the layout toggles recording and replays the record-button hint
        // animation.
        binding.touchLayout
            .setOnTouchListener(ThrottledTouchListener {
                Logger.d("touchLayout setOnDebounce")
                screenRecorder?.toggleRecording()
                animateRecordButton()
            })

        // Clicks are debounced to 1000 ms. A click during recording stops it. Otherwise, API 29
        // and up asks only for RECORD_AUDIO, and older versions also ask for
        // WRITE_EXTERNAL_STORAGE.
        binding.overlayImage.setOnDebounceClickListener(1000L) {
            screenRecorder?.run {
                if (ScreenRecorderState.isRecording()) {
                    toggleRecording()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    } else {
                        storagePermissionsLauncher.launch(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                            )
                        )
                    }
                }
            }
        }

        Logger.d("TEST_SHIN initializeSceneView")
        arSceneView?.apply {
            planeRenderer.isEnabled = false
            setLightEstimationEnabled(false)
            setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            // Each scene update is passed to FrameUpdateHandler, which gets this fragment.
            scene.addOnUpdateListener(
                FrameUpdateListener(
                    FrameUpdateHandler(
                        this@ArFragment
                    )
                )
            )
        }

        animateRecordButton()

        viewModel.let { vm ->
            vm.arVideoLiveData.observe(viewLifecycleOwner, UnhandledEventObserver { arPhotoId ->
                Logger.d("navigateToVideoCall1 arPhotoId : $arPhotoId")
                // Ids -1 and 0 are skipped. -1 is the reset value posted in onDestroyView, so a
                // reset never navigates.
                if (arPhotoId != -1 && arPhotoId != 0) {
                    Logger.d("navigateToVideoCall2 arPhotoId : $arPhotoId")
                    findNavController()
                        .navigate(
                            R.id.actionArToVideoCall,
                            Bundle().apply {
                                putBoolean("isTransition", false)
                                putInt("arPhotoId", arPhotoId)
                            },
                            null,
                            null
                        )
                }
            })

            vm.combLiveData.observe(viewLifecycleOwner, UnhandledEventObserver { startingContestId ->
                if (startingContestId != -1 && startingContestId != 0) {
                    findNavController()
                        .navigate(
                            R.id.actionArToGarvaVel,
                            Bundle().apply {
                                putBoolean("isTransition", false)
                                putInt("garvaVelId", startingContestId)
                            },
                            null,
                            null
                        )
                }
            })
        }
    }

    /**
     * This is used for the camera permission from onResume. A denial leaves the screen. A grant
     * does nothing here, because onResume runs again after the dialog closes and then creates the
     * session.
     */
    private val navigateUpLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Logger.d("TEST_SHIN requestPermission isGranted : $isGranted ")
            if (!isGranted) {
                findNavController().navigateUp()
            }
        }

    /**
     * A denial still records, only without audio, because isGranted becomes startRecording's
     * useAudio.
     */
    private val recordAudioPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            startRecording(isGranted)
        }

    private val storagePermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
            // This reads the current grant state, not the results map. If both are granted,
            // recording runs with audio. If only storage is granted, it runs without audio. If
            // storage is missing, a toast is shown and recording does not start.
            if (permissions.all { permission ->
                    activity?.let {
                        it.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                    } == true
                }) {
                startRecording(true)
            } else if (activity?.let {
                    it.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } == PackageManager.PERMISSION_GRANTED
            ) {
                startRecording(false)
            } else {
                activity?.let {
                    Toast.makeText(
                        it,
                        R.string.screen_recorder_permission_not_granted_msg,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    /**
     * A null result from the projection prompt starts nothing. Otherwise the projection data,
     * RESULT_OK and the saved useAudio go to the recorder service as a foreground service.
     */
    private val screenCaptureLauncher =
        registerForActivityResult(ScreenRecorderController.ProjectionResultContract()) { result ->
            if (result != null) {
                activity?.let {
                    val serviceIntent = Intent(it, ScreenRecorderService::class.java)
                        .setAction("com.dralatix.moing.START")
                        .putExtra("extra_resultCode", Activity.RESULT_OK)
                        .putExtra("extra_data", result)
                        .putExtra("extra_useAudio", useAudio)
                    ContextCompat.startForegroundService(it, serviceIntent)
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // glEsVersion is a "major.minor" string. For example, "2.0" parses to 2.0, which is below
        // 3.0, so a dialog that cannot be cancelled is shown, and OK navigates up.
        val openGlVersionString = (context.getSystemService(
            Context.ACTIVITY_SERVICE) as ActivityManager)
            .deviceConfigurationInfo
            .glEsVersion
        if (openGlVersionString.toDouble() < 3.0) {
            Log.e("BaseMoingArFragment", "Application requires OpenGL ES 3.0 or later")
            FirebaseCrashlytics.getInstance().recordException(Throwable("Application requires OpenGL ES 3.0 or later"))
            activity?.let {
                MaterialDialog(it)
                    .message(null, "Application requires OpenGL ES 3.0 or later")
                    .cancelable(false)
                    .positiveButton(null, "OK") { findNavController().navigateUp() }
                    .show()
            }
        }
    }

    /**
     * This undoes the window flags, the interactive state and the dark mode set in onViewReady and
     * by the recorder listener.
     */
    override fun onDestroy() {
        screenRecorder?.toggleRecording()
        activity?.let {
            (it as? MainActivity)?.setInteractive(false)
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            it.setMoingDarkMode(false)
        }
        Logger.d("TEST_SHIN onDestroy arSceneView : $arSceneView ")
        arSceneView?.destroy()
        super.onDestroy()
    }

    /**
     * The scene view is destroyed and cleared before super, so later callbacks such as onPause and
     * onResume see null and skip it.
     */
    override fun onDestroyView() {
        // Each view has its own scene view and session: this view's go with it.
        arSceneView?.destroy()
        arSceneView = null
        super.onDestroyView()
        // Posting -1 replaces the last id, so a newly created view's observers get a value they
        // ignore instead of navigating again.
        viewModel.run {
            arVideoLiveData.postValue(Event(-1))
            combLiveData.postValue(Event(-1))
        }
    }

    override fun onPause() {
        super.onPause()
        // The scene view is paused only when a session exists. Every video node is detached and
        // the map is cleared, so the next resume starts with no nodes.
        arSession?.let { _ ->
            Logger.d("TEST_SHIN onPause binding : $binding")
            arSceneView?.apply {
                pause()
                Logger.e("TEST_SHIN removeAllArVideoNode")
                for ((_, videoNode) in viewModel.videoNodes) {
                    videoNode.detach()
                }
                viewModel.videoNodes.clear()
            }
        }
        // This is paired with addListener at the end of onResume.
        screenRecorder?.removeListener()
    }

    override fun onResume() {
        super.onResume()

        Logger.d("TEST_SHIN onResume : ${arSceneView?.session}")
        activity?.let { activity ->
            if (arSceneView?.session == null) {
                // The message starts as the install prompt and is cleared only after the session
                // is fully set up. The two not-installed exceptions keep that message, and the
                // other catches replace it.
                var exception: Exception? = null
                var errorMessage: String? = "Please install ARCore"

                try {
                    // The install prompt is allowed only while installRequested is false.
                    // INSTALL_REQUESTED sets the flag and returns, so when this fragment resumes
                    // again the call checks without prompting a second time. Any other status
                    // falls through to the permission check.
                    when (ArCoreApk.getInstance().requestInstall(activity, !installRequested)) {
                        InstallStatus.INSTALL_REQUESTED -> {
                            installRequested = true
                            return
                        }
                        InstallStatus.INSTALLED -> {
                        }
                        else -> {
                        }
                    }
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        navigateUpLauncher.launch(Manifest.permission.CAMERA)
                        return
                    }

                    // configureSession runs before setupSession, so the scene view gets a session
                    // that is already configured. The camera config is chosen after that.
                    arSession = createSession(activity)
                    Logger.d("TEST_SHIN onResume shouldConfigureSession binding : $binding")
                    arSession?.let { session ->
                        configureSession()
                        arSceneView?.setupSession(session)
                        configureCamera(session)
                    }
                    errorMessage = null
                } catch (ex: UnavailableArcoreNotInstalledException) {
                    exception = ex
                } catch (ex: UnavailableUserDeclinedInstallationException) {
                    exception = ex
                } catch (ex: UnavailableApkTooOldException) {
                    exception = ex; errorMessage = "Please update ARCore"
                } catch (ex: UnavailableSdkTooOldException) {
                    exception = ex; errorMessage = "Please update this app"
                } catch (ex: Exception) {
                    exception = ex; errorMessage = "This device does not support AR"
                }
                // Any failure shows the message and returns before resume and addListener.
                if (errorMessage != null) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                    Logger.e("Exception creating session", exception)
                    return
                }
            }
            try {
                Logger.d("TEST_SHIN session arSceneView resume session : $arSession")
                // If this throws CameraNotAvailableException, arSession is cleared and the method
                // returns, so the recorder listener is not added on this resume.
                arSceneView?.resume()
            } catch (ex: CameraNotAvailableException) {
                Toast.makeText(
                    activity,
                    "Camera not available. Please restart the app.",
                    Toast.LENGTH_LONG
                ).show()
                arSession = null
                return
            }
        }

        screenRecorder?.addListener()
    }

    override fun onBindingCleared() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The scene view is taken from the binding before super.onViewCreated, so anything the
        // base class runs there sees it set. The enter transition waits for the first pre-draw.
        arSceneView = binding.arSceneView
        postponeEnterTransition()
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    fun configureSession() {
        Logger.d("TEST_SHIN configureSession")
        arSceneView?.run {
            // The config uses the current arSession, and configure at the end applies it. If the
            // image database fails to load, the session is still configured with autofocus,
            // latest-camera-image updates and no plane finding.
            val config = Config(arSession)

            setupAugmentedImageDb(context, config).also { value ->
                if (!value) {
                    activity?.let {
                        Toast.makeText(it, "Could not setup augmented image database", Toast.LENGTH_LONG).show()
                    }
                }
            }
            config.focusMode = Config.FocusMode.AUTO
            config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
            config.planeFindingMode = Config.PlaneFindingMode.DISABLED
            arSession?.configure(config)
        }
    }

    // Loads the serialized image database from the app's files dir into the config.
    private fun setupAugmentedImageDb(context: Context, config: Config): Boolean {
        Logger.d("TEST_SHIN setupAugmentedImageDb")
        try {
            // The database is read from filesDir/imagedb/images.imgdb. use closes the stream
            // whether or not deserialize throws.
            val imageDbFile = File(context.filesDir, "imagedb" + File.separator + "images.imgdb")
            val imageDatabase = FileInputStream(imageDbFile).use { stream ->
                AugmentedImageDatabase.deserialize(arSession, stream)
            }
            config.augmentedImageDatabase = imageDatabase

            return true

        } catch (ex: IllegalArgumentException) {
            // This covers an IllegalArgumentException thrown while deserializing the database. It
            // is logged, reported to Crashlytics and shown in a toast.
            Logger.e("Could not add bitmap to augmented image database : $ex")
            FirebaseCrashlytics.getInstance().recordException(ex)
            Toast.makeText(context, "Could not add bitmap to augmented image database", Toast.LENGTH_LONG).show()

        } catch (ex: IOException) {
            Logger.e("IO exception loading augmented image bitmap : $ex")
            FirebaseCrashlytics.getInstance().recordException(ex)
            Toast.makeText(context,"IO exception loading augmented image bitmap",Toast.LENGTH_LONG).show()
        }
        // This line is reached only after one of the two catches, so the caller sees false.
        return false
    }

    /**
     * Make a new ARCore Session that can be used with Sceneview.
     */
    fun createSession(activity: Activity): Session {
        // Create the session.
        return Session( /* context= */activity, Collections.emptySet<Session.Feature>())
    }

    fun animateRecordButton() {
        // Fades in over 1000 ms, then fades out over 1000 ms after a 500 ms delay. _binding is
        // read with safe calls because the view may be gone by the time the first fade ends.
        binding.overlayImage.fadeIn(1000L, onEnd = {
            _binding?.overlayImage?.fadeOut(1000L, 500L) {}
        })
    }

    fun configureCamera(session: Session) {
        Logger.d("TEST_SHIN setCameraConfig")
        // 여기서 카메라 설정을
        val filter = CameraConfigFilter(session).apply {
            setTargetFps(
                EnumSet.of(
                    CameraConfig.TargetFps.TARGET_FPS_30,
                    CameraConfig.TargetFps.TARGET_FPS_60
                )
            )
            setDepthSensorUsage(EnumSet.of(CameraConfig.DepthSensorUsage.DO_NOT_USE))
        }
        val cameraConfigs = session.getSupportedCameraConfigs(filter)
        // This picks the config with the smallest CPU image height, and the first one wins a tie.
        // For example, heights 720, 480 and 480 give the one at index 1.
        var config = cameraConfigs[0]
        val configCount = cameraConfigs.size
        for (index in 1 until configCount) {
            if (cameraConfigs[index].imageSize.height < config.imageSize.height) {
                cameraConfigs[index]
                    .also { config = it }
            }
        }
        session.cameraConfig = config
        Logger.d(
            "Set the camera config with CPU image resolution of " +
                    "\ncameraId : ${session.cameraConfig?.cameraId} " +
                    "\nimageSize : ${session.cameraConfig?.imageSize} " +
                    "\ntextureSize : ${session.cameraConfig?.textureSize} " +
                    "\ndepthSensorUsage : ${session.cameraConfig?.depthSensorUsage} " +
                    "\nfpsRange : ${session.cameraConfig?.fpsRange}"
        )
    }

    fun startRecording(useAudio: Boolean) {
        // The audio choice is stored before the prompt, because the prompt's callback reads it
        // later.
        this.useAudio = useAudio
        screenRecorder?.run {
            // Nothing happens while recording is already running. Otherwise the system screen
            // capture prompt is launched, and its result reaches screenCaptureLauncher.
            if (!ScreenRecorderState.isRecording()) {
                activity?.let {
                    (it.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
                        .also { mediaProjectionManager ->
                            screenCaptureLauncher.launch(
                                mediaProjectionManager.createScreenCaptureIntent()
                            )
                        }
                }
            }
        }
    }
}
