package app.ar.recognition

import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Scene

/**
 * Adapts a plain function to Scene.OnUpdateListener, so a handler such as MoingArFrameUpdateHandler
 * receives every scene update.
 */
class MoingArFrameUpdateListener(
    val function: (FrameTime) -> Unit
) : Scene.OnUpdateListener {

    override fun onUpdate(time: FrameTime) {
        function.invoke(time)
    }

}
