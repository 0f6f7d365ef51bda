package app.ar.recognition

import com.google.ar.core.Session

/**
 * Told by ArSceneFragment once its session is configured, before the scene view resumes it (Sceneform
 * UX's OnSessionInitializationListener).
 */
interface SessionInitListener {
    fun onSessionInitialization(session: Session)
}
