/*
 * Holds the activity, download group and pack id, and runs UnzipStepCoroutine with them on the IO
 * dispatcher when invoked.
 */
package app.download.handler

import com.dralatix.moing.ui.main.MainActivity
import com.tonyodev.fetch2.FetchGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnzipDalvaRioCoroutine(
    val activity: MainActivity,
    val downloads: FetchGroup,
    val dalvaRioId: Int
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        UnzipStepCoroutine(this@UnzipDalvaRioCoroutine).invoke()
    }
}
