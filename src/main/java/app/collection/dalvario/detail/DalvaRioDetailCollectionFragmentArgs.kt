/*
 * Builds the fragment's navigation arguments from a Bundle, checking each key before reading it. A
 * dalvaRioId is read as an Int, and a transitionName is rejected both when its key is absent and
 * when its value is null.
 */
package app.collection.dalvario.detail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments read from a Bundle. dalvaRioId is optional and transitionName is required.
 */
data class DalvaRioDetailCollectionFragmentArgs(
    val dalvaRioId: Int,
    val transitionName: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DalvaRioDetailCollectionFragmentArgs {
            // Sets the class loader before any read so the bundle is unparcelled with this class's
            // loader.
            bundle.classLoader = DalvaRioDetailCollectionFragmentArgs::class.java.classLoader
            val __dalvaRioId: Int?
            if (bundle.containsKey("dalvaRioId")) {
                __dalvaRioId = bundle.getInt("dalvaRioId")
            } else {
                // A missing dalvaRioId becomes -1 instead of failing.
                __dalvaRioId = -1
            }

            val __transitionName: String?
            __transitionName = if (bundle.containsKey("transitionName")) {
                bundle.getString("transitionName")
            } else {
                throw IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null gets its own error, separate from the
            // missing-key error above.
            if (__transitionName == null) {
                throw IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.")
            }
            return DalvaRioDetailCollectionFragmentArgs(__dalvaRioId, __transitionName)
        }
    }

}
