/*
 * Holds the two navigation arguments of the video call screen and rebuilds them from a Bundle.
 * fromBundle requires the isTransition key and throws IllegalArgumentException when it is absent,
 * while arPhotoId is optional. equals and hashCode both use the two fields, so two instances with
 * equal values match.
 */
package app.call

import android.os.Bundle
import androidx.navigation.NavArgs

class VideoCallFragmentArgs(val isTransition: Boolean, val arPhotoId: Int) : NavArgs {

    override fun toString(): String =
        "VideoCallFragmentArgs(isTransition=$isTransition, arPhotoId=$arPhotoId)"

    override fun hashCode(): Int {
        // Int.hashCode() is the value itself, so isTransition true with arPhotoId 5 gives 1 * 31 +
        // 5 = 36.
        return (if (isTransition) 1 else 0) * 31 + arPhotoId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoCallFragmentArgs) return false
        return isTransition == other.isTransition && arPhotoId == other.arPhotoId
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCallFragmentArgs {
            bundle.classLoader = VideoCallFragmentArgs::class.java.classLoader
            val isTransition: Boolean
            if (bundle.containsKey("isTransition")) {
                isTransition = bundle.getBoolean("isTransition")
            } else {
                throw IllegalArgumentException("Required argument \"isTransition\" is missing and does not have an android:defaultValue")
            }
            val arPhotoId: Int
            if (bundle.containsKey("arPhotoId")) {
                arPhotoId = bundle.getInt("arPhotoId")
            } else {
                // A missing arPhotoId is not an error, and the result carries -1 instead.
                arPhotoId = -1
            }
            return VideoCallFragmentArgs(isTransition, arPhotoId)
        }
    }
}
