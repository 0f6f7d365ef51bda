/*
 * Navigation arguments for the redeem screen, built from a Bundle.
 */
package app.redeem

import android.os.Bundle
import androidx.navigation.NavArgs

data class RedeemFragmentArgs (
        val dalvaRioId : Int = -1,
        val holeType : Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RedeemFragmentArgs {
            // The bundle's class loader is set before any value is read.
            bundle.classLoader = RedeemFragmentArgs::class.java.classLoader
            // Each missing key falls back to -1, which matches the constructor defaults. For
            // example, a bundle holding only dalvaRioId = 7 gives (7, -1).
            return RedeemFragmentArgs(
                    if (bundle.containsKey("dalvaRioId")) bundle.getInt("dalvaRioId") else -1,
                    if (bundle.containsKey("holeType")) bundle.getInt("holeType") else -1
            )
        }
    }
}
