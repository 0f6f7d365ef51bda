/*
 * A coroutine context element registered under the given key as the CoroutineExceptionHandler; its
 * handleException body is empty, so exceptions routed here get no further action.
 */
package app.garvavel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class GarvaVelExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>):
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
