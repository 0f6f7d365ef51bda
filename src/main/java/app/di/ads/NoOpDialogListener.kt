package app.di.ads

/**
 * Dialog callback that ignores its argument, for dialogs needing no reaction.
 */
object NoOpDialogListener : (b.a.a.f) -> Unit {
    override fun invoke(p1: b.a.a.f) {
        // do nothing
    }
}
