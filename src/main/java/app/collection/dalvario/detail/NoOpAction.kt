/*
 * A no-argument function that does nothing, for callers needing () -> Unit.
 */
package app.collection.dalvario.detail

object NoOpAction : (() -> Unit) {
    override fun invoke() {}

}
