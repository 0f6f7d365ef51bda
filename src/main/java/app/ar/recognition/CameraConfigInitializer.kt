/*
 * Runs when an ARCore session is initialized and chooses its camera configuration. It asks the
 * session for configs that run at 30 or 60 fps and do not use the depth sensor. Of those, it keeps
 * the one with the smallest CPU image height and applies it. It then writes a summary of the
 * applied config to the log and to the fragment's intrinsics text view.
 */
package app.ar.recognition

import com.orhanobut.logger.Logger
import com.google.ar.core.CameraConfig
import com.google.ar.core.CameraConfigFilter
import com.google.ar.core.Session
import com.dralatix.moing.ui.ar.MoingArFragment
import java.util.EnumSet

class CameraConfigInitializer(private val fragment: MoingArFragment) : SessionInitListener {
    override fun onSessionInitialization(session: Session) {
        val best = session
            .getSupportedCameraConfigs(
                CameraConfigFilter(session)
                    .setTargetFps(
                        EnumSet.of(
                            CameraConfig.TargetFps.TARGET_FPS_30,
                            CameraConfig.TargetFps.TARGET_FPS_60
                        )
                    )
                    .setDepthSensorUsage(
                        EnumSet.of(
                            CameraConfig.DepthSensorUsage.DO_NOT_USE
                        )
                    )
            )
            .run {
                // pick the config with the smallest CPU image height
                var best = get(0)
                // Compares indices 1 to size-1 against the current best. The strict "<" keeps the
                // earliest config on ties, so heights 720, 480, 480 select index 1.
                repeat(size - 1) {
                    if (this[it + 1].imageSize.height < best.imageSize.height) {
                        best = this[it + 1]
                    }
                }
                best
            }
        // The summary below reads its values back from session.cameraConfig, so it shows what the
        // session reports after this assignment.
        session.cameraConfig = best
        ("Set the camera config with CPU image resolution of " +
            "\ncameraId : ${session.cameraConfig?.cameraId} " +
            "\nimageSize : ${session.cameraConfig?.imageSize} " +
            "\ntextureSize : ${session.cameraConfig?.textureSize} " +
            "\ndepthSensorUsage : ${session.cameraConfig?.depthSensorUsage} " +
            "\nfpsRange : ${session.cameraConfig?.fpsRange}")
            .run {
                Logger.d(this)
                // The text view shows the same string that goes to the log.
                fragment.binding.cameraIntrinsicsView.text = this
            }
    }
}
