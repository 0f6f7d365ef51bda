/*
 * Singleton no-argument callback that does nothing, for places that require a () -> Unit.
 */
package app.ar.recognition

object NoOpAction : (() -> Unit) {
    override fun invoke() {
    }
}
