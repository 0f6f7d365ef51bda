package app.di.settings

import b.a.a.f

/**
 * Holds no state, so one shared instance serves every dialog.
 */
object DialogDismisser : (f) -> Unit {

    override fun invoke(dialog: f) {
        dialog.dismiss()
    }
}
