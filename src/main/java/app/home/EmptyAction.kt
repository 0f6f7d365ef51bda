/*
 * Provides a function object that takes nothing and does nothing.
 */
package app.home

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
