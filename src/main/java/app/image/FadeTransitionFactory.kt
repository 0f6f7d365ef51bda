package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * One DrawableCrossFadeTransition built with 300 and true is returned for every request, whatever
 * the data source.
 */
class FadeTransitionFactory: TransitionFactory<Drawable> {
    private val fadeTransition: DrawableCrossFadeTransition = DrawableCrossFadeTransition(300, true)
    override fun build(dataSource: DataSource?, isFirstResource: Boolean): Transition<Drawable>? {
        return fadeTransition
    }
}
