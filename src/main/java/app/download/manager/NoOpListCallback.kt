/*
 * Fetch callback that ignores the request and error pairs, used by ArDownloader when enqueueing a
 * pack.
 */
package app.download.manager

import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Func

object NoOpListCallback : Func<List<Pair<Request, Error>>> {
    override fun call(result: List<Pair<Request, Error>>) {
        // The result is ignored.
    }
}
