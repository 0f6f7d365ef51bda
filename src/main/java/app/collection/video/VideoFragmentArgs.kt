/*
 * Holds one required navigation argument, a transition name string, and rebuilds it from a Bundle,
 * failing fast when that value is absent or null.
 */
package app.collection.video

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoFragmentArgs(
    val transitionName: String,
) : NavArgs {
    companion object {
        /**
         * Compiled as a static method, so Java callers can use VideoFragmentArgs.fromBundle
         * without going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoFragmentArgs {
            // Gives the Bundle this class's loader to use when it unparcels stored values, before
            // any key is read.
            bundle.setClassLoader(VideoFragmentArgs::class.java.classLoader)
            // A missing key and an explicit null value both throw IllegalArgumentException,
            // because no default exists.
            return VideoFragmentArgs(
                if (bundle.containsKey("transitionName")) bundle.getString("transitionName") ?: throw IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.") else throw IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue"),
            )
        }
    }
}
