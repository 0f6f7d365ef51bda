/*
 * Adapts a no-argument action to a Boolean callback, ignoring the result.
 */
package app.download.handler

internal class InvokeOnResult(private val action: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        action.invoke()
    }
}
