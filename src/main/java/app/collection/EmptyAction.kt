/*
 * A no-argument function that does nothing, for callers needing () -> Unit.
 */
package app.collection

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
