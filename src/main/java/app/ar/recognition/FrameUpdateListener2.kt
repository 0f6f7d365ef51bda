package app.ar.recognition

import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Scene

/**
 * Adapts a plain function to Scene.OnUpdateListener, so a handler such as FrameUpdateHandler2
 * receives every scene update.
 */
class FrameUpdateListener2(
    val function: (FrameTime) -> Unit
) : Scene.OnUpdateListener {

    override fun onUpdate(time: FrameTime) {
        function.invoke(time)
    }

}
