package app.di.settings

import b.j.f.k.d
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CrashLogHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * Handling the exception here keeps it from reaching the default uncaught handler.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        d.a().b(exception)
    }
}
