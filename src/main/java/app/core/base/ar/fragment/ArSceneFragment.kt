package app.core.base.ar.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ar.recognition.SessionInitListener
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.ux.PlaneDiscoveryController

/**
 * Stand-in for Sceneform UX's BaseArFragment (Sceneform is not served): shows an ArSceneView and,
 * on resume, asks ARCore to be installed (when AR is required) and for the camera permission, then
 * makes the session from getSessionFeatures() and getSessionConfiguration(), tells
 * cameraConfigInitializer (the session initialization listener) and resumes the view.
 * The scene view exists from attach on, so a parent can set it up before this fragment's view.
 */
abstract class ArSceneFragment : Fragment() {

    private var sceneView: ArSceneView? = null
    val arSceneView: ArSceneView
        get() = sceneView ?: ArSceneView(requireContext()).also { sceneView = it }

    val planeDiscoveryController = PlaneDiscoveryController(null)

    var cameraConfigInitializer: SessionInitListener? = null

    private var installRequested = false

    abstract fun isArRequired(): Boolean

    abstract fun getAdditionalPermissions(): Array<String>

    abstract fun handleSessionException(sessionException: UnavailableException)

    abstract fun getSessionConfiguration(session: Session): Config

    abstract fun getSessionFeatures(): Set<Session.Feature>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { addView(arSceneView) }

    override fun onResume() {
        super.onResume()
        if (arSceneView.session == null) {
            try {
                if (isArRequired() && ArCoreApk.getInstance().requestInstall(requireActivity(), !installRequested)
                    == ArCoreApk.InstallStatus.INSTALL_REQUESTED) {
                    installRequested = true
                    return
                }
                val permissions = arrayOf(Manifest.permission.CAMERA) + getAdditionalPermissions()
                if (permissions.any { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }) {
                    // Asked once; onResume runs again when the permission dialog closes.
                    requestPermissions(permissions, 1010)
                    return
                }
                val session = Session(requireContext(), getSessionFeatures())
                session.configure(getSessionConfiguration(session))
                cameraConfigInitializer?.onSessionInitialization(session)
                arSceneView.setupSession(session)
            } catch (e: UnavailableException) {
                handleSessionException(e)
                return
            }
        }
        arSceneView.resume()
    }

    override fun onPause() {
        super.onPause()
        sceneView?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sceneView?.destroy()
        sceneView = null
    }
}
