package app.di.ads

/**
 * Invoke callback that ignores its argument, for cases needing no reaction.
 */
object NoOpInvokeListener : (b.a.a.f) -> Unit {
    override fun invoke(p1: b.a.a.f) {
        // do nothing
    }
}
