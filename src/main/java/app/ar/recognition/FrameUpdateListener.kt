/*
 * Adapts a plain Kotlin function to Sceneform's Scene.OnUpdateListener, passing each frame's
 * FrameTime straight through.
 */
package app.ar.recognition

import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Scene

class FrameUpdateListener(private val listener: ((frameTime: FrameTime) -> Unit)) : Scene.OnUpdateListener {
    override fun onUpdate(frameTime: FrameTime) {
        listener.invoke(frameTime)
    }

}
