/*
 * Shows a video collection screen whose only set-up behaviour is its shared-element transitions.
 * On creation it installs a MaterialContainerTransform for both enter and return, each lasting
 * 2000 ms and drawn in the view with id mainNavHostFragment. Navigation arguments are read lazily
 * through navArgs, and the BaseFragment hooks add no further work.
 */
package com.dralatix.moing.ui.collection.video

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.ui.binding.VideoFragmentBaseBinding
import app.ui.base.BaseFragment
import app.collection.video.VideoFragmentArgs
import app.collection.video.VideoViewModel
import com.google.android.material.transition.MaterialContainerTransform
import com.dralatix.moing.R

class VideoFragment: BaseFragment<VideoViewModel, VideoFragmentBaseBinding>(layoutResId = R.layout.fragment_video, viewModelClass = VideoViewModel::class) {

    private val navArgs: VideoFragmentArgs by navArgs()

    override fun onBindingCleared() {
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            duration = 2000L
            containerColor = -1
            drawingViewId = R.id.mainNavHostFragment
        }
        // The return transform repeats the enter settings so the morph back runs at the same speed
        // and in the same container.
        sharedElementReturnTransition = MaterialContainerTransform().apply {
            duration = 2000L
            containerColor = -1
            drawingViewId = R.id.mainNavHostFragment
        }
    }

}
