/*
 * Provides a function object that takes nothing and does nothing.
 */
package app.home

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
