/*
 * Runs face detection on camera frames and turns the detector's probabilities and contour
 * positions into FaceEventListener callbacks. detect wraps a frame's NV21 bytes with size and
 * rotation metadata and sends them to a fast detector that reports all contours and
 * classifications. All reactions happen later, in the success or failure callback of that request.
 * An AtomicBoolean drops new frames while one is in flight, and both callbacks clear it. A
 * file-level counter, shared by every instance, tracks runs of frames in which both eyes are
 * closed.
 */
package app.vision.face

import android.graphics.ImageFormat

import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.size.Size

import java.util.concurrent.atomic.AtomicBoolean

// Number of consecutive frames in which both eyes were seen closed.
private var bothEyesClosedCount = 0

class FaceFrameAnalyzer {

    /**
     * The minimum face size of 0.9 is a ratio of head width to image width, so only faces filling
     * most of the frame are reported.
     */
    private val detectorOptions: FirebaseVisionFaceDetectorOptions =
        FirebaseVisionFaceDetectorOptions.Builder().setPerformanceMode(FirebaseVisionFaceDetectorOptions.FAST).setContourMode(
            FirebaseVisionFaceDetectorOptions.ALL_CONTOURS).setClassificationMode(
            FirebaseVisionFaceDetectorOptions.ALL_CLASSIFICATIONS).setMinFaceSize(0.9f)
            .build()

    private val detector = FirebaseVision.getInstance().getVisionFaceDetector(detectorOptions)

    /**
     * Set when a frame is sent to the detector and cleared in either callback.
     */
    private var processing = AtomicBoolean(false)

    /**
     * Returns at once; results arrive asynchronously. A null listener still runs detection but
     * receives nothing.
     */
    fun detect(frame: Frame, listener: FaceEventListener?) {
        // Frames that arrive while the flag is set are discarded, not queued.
        if (processing.get()) return
        processing.set(true)
        val frameSize: Size = frame.size
        // Map the frame rotation in degrees to the Firebase rotation constants.
        val rotation = when (frame.getRotation()) {
            in 0..89 -> FirebaseVisionImageMetadata.ROTATION_0
            in 90..179 -> FirebaseVisionImageMetadata.ROTATION_90
            in 180..269 -> FirebaseVisionImageMetadata.ROTATION_180
            in 270..359 -> FirebaseVisionImageMetadata.ROTATION_270
            else -> FirebaseVisionImageMetadata.ROTATION_0
        }
        // The bucketed rotation is used here: a frame at 95 degrees is passed as ROTATION_90, and
        // anything outside 0..359 as ROTATION_0.
        val imageMetaData = FirebaseVisionImageMetadata.Builder()
            .setWidth(frame.size.width)
            .setHeight(frame.size.height)
            .setFormat(ImageFormat.NV21)
            .setRotation(rotation)
            .build()
        val firebaseVisionImage =
            FirebaseVisionImage.fromByteArray(frame.getData<ByteArray>(), imageMetaData)
        detector.detectInImage(firebaseVisionImage).addOnSuccessListener { firebaseVisionFaces ->
                if (firebaseVisionFaces.isEmpty()) { listener?.onFaceFound(false)
                } else {
                    // When several faces are returned, only the last one in the list is examined.
                    val firebaseVisionFace = firebaseVisionFaces.last()
                    val points = firebaseVisionFace.getContour(FirebaseVisionFaceContour.ALL_POINTS).points
                    // A face with no contour points is reported as not found.
                    if (points.isNotEmpty()) {
                        listener?.onFaceFound(true)
                        if (listener != null) {
                            if (firebaseVisionFace.smilingProbability > 0.75f) {
                                listener.onSmile()
                            }
                            // Each eye is checked on its own, so a frame with both eyes shut fires
                            // both single-eye callbacks as well.
                            if (firebaseVisionFace.rightEyeOpenProbability < 0.2f) {
                                listener.onRightEyeClose()
                            }
                            if (firebaseVisionFace.leftEyeOpenProbability < 0.2f) {
                                listener.onLeftEyeClose()
                            }
                            if (firebaseVisionFace.rightEyeOpenProbability < 0.2f && firebaseVisionFace.leftEyeOpenProbability < 0.2f) {
                                bothEyesClosedCount++
                                var bothClosed = false
                                // The count must exceed 5, so the event fires on the sixth
                                // consecutive closed frame. The reset means a continued closure
                                // fires again on the twelfth frame.
                                if (bothEyesClosedCount > 5) {
                                    bothClosed = true
                                    bothEyesClosedCount = 0
                                }
                                if (bothClosed) listener.onBothEyesClosed()
                            } else {
                                // A frame without both eyes closed breaks the run.
                                bothEyesClosedCount = 0
                            }

                            // Vertical gap between the upper lip's bottom edge and the lower lip's
                            // top edge, both taken at point index 4.
                            val upTop = firebaseVisionFace.getContour(FirebaseVisionFaceContour.UPPER_LIP_BOTTOM)
                                .points[4].y
                            val lowTop = firebaseVisionFace.getContour(
                                FirebaseVisionFaceContour.LOWER_LIP_TOP
                            ).points[4].y
                            val height = lowTop - upTop

                            val middle = firebaseVisionFace.getContour(
                                FirebaseVisionFaceContour.UPPER_LIP_TOP
                            ).points[0].x
                            val side = firebaseVisionFace.getContour(
                                FirebaseVisionFaceContour.UPPER_LIP_TOP
                            ).points[10].x

                            // The threshold scales with the ratio of two upper-lip x positions.
                            // For example, side 120 and middle 100 give 1.2 × 30 = 36, so a gap
                            // above 36 counts as an open mouth.
                            if (height > side / middle * 30) listener.onMouthOpen()

                            // Compares the x distance between face-outline point 9 and nose-bridge
                            // point 1. For example, 250 − 200 = 50 is under 70, so
                            // onHeadLeftRotate fires.
                            if (firebaseVisionFace.getContour(FirebaseVisionFaceContour.FACE).points[9].x - firebaseVisionFace.getContour(FirebaseVisionFaceContour.NOSE_BRIDGE).points[1].x < 70) {
                                listener.onHeadLeftRotate()
                            }
                            // The mirror test uses face-outline point 27 on the other side of the
                            // nose bridge.
                            if (firebaseVisionFace.getContour(FirebaseVisionFaceContour.NOSE_BRIDGE).points[1].x - firebaseVisionFace.getContour(FirebaseVisionFaceContour.FACE).points[27].x < 70) {
                                listener.onHeadRightRotate()
                            }
                        }
                    } else {
                        listener?.onFaceFound(false)
                    }
                }
                // Cleared only after every callback for this frame has run.
                processing.set(false)
            }.addOnFailureListener { error ->
                listener?.onError(error)
                // A failed detection also clears the flag, so later frames are still analyzed.
                processing.set(false)
            }
    }
}
