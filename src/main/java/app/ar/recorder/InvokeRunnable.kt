/*
 * Adapts a Kotlin lambda to Runnable, so run calls the lambda on whatever thread runs it.
 */
package app.ar.recorder

internal class InvokeRunnable(private val action: (() -> Unit)) : Runnable {
    override fun run() {
        action()
    }
}
