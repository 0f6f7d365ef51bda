package app.image

import android.graphics.drawable.Drawable
import b.h.a.m.a
import b.h.a.q.i.d
import b.h.a.q.i.f
import b.h.a.q.i.g

/**
 * One d built with 300 and true is returned for every request, whatever the data source.
 */
class FadeTransitionFactory: g<Drawable> {
    private val fadeFactory: d = d(300, true)
    override fun a(dataSource: a?, isFirstResource: Boolean): f<Drawable>? {
        return fadeFactory
    }
}
