/*
 * Builds the navigation arguments for the GarvaVel screen from a Bundle: isTransition must be
 * present or parsing fails, while garvaVelId may be absent.
 */
package app.garvavel

import android.os.Bundle
import androidx.navigation.NavArgs

data class GarvaVelFragmentArgs(
    val isTransition: Boolean,
    val garvaVelId: Int
) : NavArgs {

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarvaVelFragmentArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read
            // from it.
            bundle.classLoader = GarvaVelFragmentArgs::class.java.classLoader

            val _isTransition: Boolean
            if (bundle.containsKey("isTransition")) {
                _isTransition = bundle.getBoolean("isTransition")
            } else {
                // Without the key there is no fallback, so the whole parse fails instead of
                // defaulting to false.
                throw IllegalArgumentException("Required argument \"isTransition\" is missing and does not have an android:defaultValue")
            }

            val _garvaVelId: Int
            // garvaVelId is optional and falls back to -1 when the key is absent.
            if (bundle.containsKey("garvaVelId")) {
                _garvaVelId = bundle.getInt("garvaVelId")
            } else {
                _garvaVelId = -1
            }
            return GarvaVelFragmentArgs(
                _isTransition,
                _garvaVelId
            )
        }
    }
}
