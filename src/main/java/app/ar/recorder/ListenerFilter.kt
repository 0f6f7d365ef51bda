/*
 * Matches weak references that are cleared or that hold the given listener by identity; with a
 * null listener, only cleared ones match.
 */
package app.ar.recorder

import java.lang.ref.WeakReference
import java.util.function.Predicate

internal class ListenerFilter(val listener: RecorderListener?) :
    Predicate<WeakReference<RecorderListener>> {

    override fun test(ref: WeakReference<RecorderListener>): Boolean {
        val registered = ref.get()
        return registered == null || registered === listener
    }
}
