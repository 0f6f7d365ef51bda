package app.di.ads

/**
 * Action callback that ignores its argument, for actions needing no reaction.
 */
object NoOpActionListener : (b.a.a.f) -> Unit {
    override fun invoke(p1: b.a.a.f) {
        // do nothing
    }
}
