/*
 * Glide request listener that resumes the fragment's postponed enter transition once an image
 * request ends, whether it fails or succeeds. Because of this, the transition does not wait
 * forever on an image that never loads.
 */
package app.collection.dalvario.detail

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dralatix.moing.ui.collection.dalvario.detail.DalvaRioDetailCollectionFragment

class PostponedTransitionListener (private val fragment: DalvaRioDetailCollectionFragment) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e : GlideException?,
        model : Any?,
        target : Target<Drawable>?,
        isFirstResource : Boolean
    ): Boolean {
        fragment.startPostponedEnterTransition()
        // Returning false in both callbacks leaves Glide's default handling in place, so the
        // target still receives the loaded resource or the error drawable.
        return false
    }
    override fun onResourceReady(
        resource : Drawable,
        model : Any,
        target : Target<Drawable>,
        dataSource : DataSource,
        isFirstResource : Boolean
    ): Boolean {
        fragment.startPostponedEnterTransition()
        return false
    }
}
