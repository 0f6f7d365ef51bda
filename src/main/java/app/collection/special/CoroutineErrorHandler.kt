/*
 * Coroutine context element that registers as a CoroutineExceptionHandler under whatever key it is
 * given and drops every exception it receives.
 */
package app.collection.special

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    // Exceptions from the coroutine are ignored.
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }

}
