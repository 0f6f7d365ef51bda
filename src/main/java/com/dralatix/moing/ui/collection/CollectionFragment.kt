/*
 * Hosts a three-tab collection screen whose pages report item clicks back to it through
 * CollectionListener, and it answers by navigating, by playing a video card, or by staging a
 * shared-element thumbnail. The ViewPager2 adapter hands out the fixed instances in fragments, so
 * the same objects are reused when pageIndex changes and their recycler decorations are refreshed.
 * Video display moves in steps: onArPhotoClick prepares a paused player, HideVideoAction starts it
 * and wires taps once the motion layout has expanded, and hideVideo stops it and runs the layout
 * back. Back presses and the lifecycle callbacks all route through the shared videoPlayer field.
 */
package com.dralatix.moing.ui.collection

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.game.model.DalvaRio
import app.game.model.ArPhoto
import app.game.model.HeaderData
import app.game.model.Special
import app.ui.binding.CollectionDetailBaseBinding
import app.crypto.keystore.CryptoUtil
import app.player.VideoPlayerManager
import app.ui.base.BaseFragment
import app.ui.base.BaseViewModel
import app.collection.CollectionFinishAction
import app.collection.CollectionLayoutClickAction
import app.collection.CollectionListener
import app.collection.CollectionVideoClickListener
import app.collection.CollectionViewModel
import app.collection.EmptyAction
import app.collection.dalvario.DalvaRioFragment
import app.collection.arphoto.CollectionArPhotoFragment
import app.collection.special.SpecialFragment
import app.util.getSupportActionBar
import app.util.getVideoByteArray
import app.util.setSupportActionBar
import com.orhanobut.logger.Logger
import app.ar.image.PlayerEventLogger
import app.util.clearTransitionCallbacks
import app.util.fadeIn
import app.util.fadeOutRemove
import app.util.setInvisible
import app.util.setOnDebounceClickListener
import app.util.setTransitionCallbacks
import app.util.setVisible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialSharedAxis
import com.dralatix.moing.R

/**
 * Implements CollectionListener so that child pages can hand item clicks to this fragment, which
 * owns the video overlay and the navigation.
 */
class CollectionFragment : BaseFragment<CollectionViewModel, CollectionDetailBaseBinding>(
    R.layout.fragment_collection,
    CollectionViewModel::class
), CollectionListener {
    /**
     * Must be assigned before onArPhotoClick runs, because reading it earlier throws
     * UninitializedPropertyAccessException; it is passed to getVideoByteArray to get the clip
     * bytes.
     */
    lateinit var cryptoUtil: CryptoUtil
    /**
     * Non-null only between onArPhotoClick and hideVideo, and the lifecycle overrides use a safe
     * call so they do nothing while it is null.
     */
    var videoPlayer: VideoPlayerManager? = null

    /**
     * Returns the instances held in owner.fragments rather than creating new ones, so the
     * pageIndex observer can reach the same objects the pager shows.
     */
    class CollectionPagerAdapter(
        fragment: Fragment,
        binding: CollectionDetailBaseBinding,
        private val owner: CollectionFragment
    ) : FragmentStateAdapter(fragment) {

        /**
         * Must equal fragments.size; a larger count would make createFragment index past the end
         * of the list.
         */
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return owner.fragments[position]
        }
    }

    /**
     * Order fixes the tab mapping: 0 is AR photos, 1 is DalvaRio, 2 is specials, matching
     * TabConfigurator and the pageIndex observer.
     */
    val fragments: List<BaseFragment<out BaseViewModel, out ViewDataBinding>> =
        listOf(
            CollectionArPhotoFragment(),
            DalvaRioFragment(),
            SpecialFragment()
        )

    companion object {

        // Sets each tab's title from its position; a position outside 0..2 leaves that tab without
        // text.
        class TabConfigurator(
            binding: CollectionDetailBaseBinding,
            private val owner: CollectionFragment
        ) : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                when (position) {
                    0 -> {
                        tab.setText(owner.getString(R.string.fragment_collection_all_tab_title))
                    }
                    1 -> {
                        tab.setText(owner.getString(R.string.fragment_collection_package_tab_title))
                    }
                    2 -> {
                        tab.setText(owner.getString(R.string.fragment_collection_special_tab_title))
                    }
                }
            }
        }

        // Makes the video card visible while the player view expands.
        class ShowVideoCardAction(private val owner: CollectionFragment) : Function0<Unit> {
            /**
             * Goes through getBinding, so it must run only while the fragment's view exists.
             */
            override fun invoke() {
                val binding = getBinding(owner)
                binding.collectionVideoCardView.alpha = 1f
            }
        }

        // Finishes the expansion: wires the card click and fades the blur out.
        class HideVideoAction(
            private val motionLayout: MotionLayout,
            private val owner: CollectionFragment
        ) : Function0<Unit> {
            /**
             * Runs as the end step of the expansion, so the card and blur only become tappable
             * once the layout has finished opening.
             */
            override fun invoke() {
                // Playback starts once the expansion has finished.
                owner.videoPlayer?.play()

                val binding = getBinding(owner)
                binding.collectionVideoCardView.setOnClickListener(CollectionVideoClickListener(owner))
                binding.blurView.setOnDebounceClickListener(listener = CollectionLayoutClickAction(owner))

                // Clears the callbacks that were registered on the motion layout, so this action
                // is not left attached when hideVideo later registers its own.
                motionLayout.clearTransitionCallbacks()
            }
        }

        // Does nothing unless the motion layout is away from its start state, which means the back
        // callback can call it freely.
        fun hideVideo(fragment: CollectionFragment) {
            Logger.d("isShowVideoView() : " + fragment.isVideoViewShown())
            if (fragment.isVideoViewShown()) {
                val binding = getBinding(fragment)
                fragment.videoPlayer?.let {
                    // Pauses, then stops, then drops the reference, so the lifecycle overrides
                    // stop forwarding calls to a player that has been released.
                    it.onPause()
                    it.onStop()
                }
                fragment.videoPlayer = null

                // Detaches the click listeners and disables clicks before the fade starts, so taps
                // made while the layout collapses do nothing.
                binding.blurView.setOnDebounceClickListener(listener = null)
                binding.blurView.isClickable = false
                binding.collectionVideoCardView.setOnClickListener(null)
                binding.collectionVideoCardView.isClickable = false
                binding.blurView.fadeOutRemove(onEnd = EmptyAction)

                // Runs the motion layout back to its start state.
                binding.motionLayout.setTransitionCallbacks(
                    { binding.collectionVideoCardView.alpha = 1f },
                    { binding.collectionVideoCardView.alpha = 0f }
                )
                // The card ends at alpha 0, the same value onViewReady gives it before any video
                // is shown.
                binding.motionLayout.transitionToStart()
            }
        }

        // Reading a null binding throws, so call this only while the view exists.
        fun getBinding(fragment: CollectionFragment): CollectionDetailBaseBinding {
            return fragment.binding
        }
    }

    /**
     * Ignores a special that has neither target. When both are set, garvaVelEntity wins because
     * the when checks it first.
     */
    override fun onSceneClick(view: View, special: Special) {
        Logger.d("navigateToSpecial")
        if (special.garvaVelEntity == null && special.arPhoto == null) {
            return
        }

        // Transitions are assigned before navigate, so this fragment's exit and later reenter use
        // the 300 ms Z-axis motion.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300
        }

        when {
            special.garvaVelEntity != null -> {
                val garvaVelId = special.garvaVelEntity.id
                val bundle = Bundle()
                // These bundle keys must match the argument names that the destination reads.
                bundle.putBoolean("isTransition", true)
                bundle.putInt("garvaVelId", garvaVelId)
                view.findNavController().navigate(R.id.actionCollectionToGarvaVel, bundle, null, null)
            }
            special.arPhoto != null -> {
                val arPhotoId = special.arPhoto.arPhotoId
                val bundle = Bundle()
                bundle.putBoolean("isTransition", true)
                bundle.putInt("arPhotoId", arPhotoId)
                view.findNavController().navigate(R.id.actionCollectionToVideoCall, bundle, null, null)
            }
        }
    }

    /**
     * Creates a new player on every click, loads the clip from bytes, and leaves it paused;
     * HideVideoAction calls play once the expansion ends.
     */
    override fun onArPhotoClick(targetView: View, arPhoto: ArPhoto) {
        Logger.d("onPlayVideo arPhoto : " + arPhoto.video)
        binding.playerView.setVisible()
        val videoPlayer = VideoPlayerManager(binding.playerView.context, binding.playerView)
        videoPlayer.callback = PlayerEventLogger()
        videoPlayer.player?.addVideoListener(VideoCardListener(this, targetView))
        this.videoPlayer = videoPlayer
        // The bytes come from getVideoByteArray using cryptoUtil, so that field has to be
        // initialized by this point.
        videoPlayer.prepareFromBytes(arPhoto.getVideoByteArray(binding.collectionVideoCardView.context, cryptoUtil))
        videoPlayer.pausePlayback()
    }

    /**
     * Returns without navigating if the clicked view is not a ViewGroup or has no thumbnail
     * ImageView.
     */
    override fun onDalvaRioClick(view: View, dalvaRio: DalvaRio) {
        Logger.d("navigateToDalvaRioDetail")
        val dalvaRioItemView = view as? ViewGroup ?: return
        val imageView =
            dalvaRioItemView.findViewById<ImageView>(R.id.collectionDalvaRioItemExoThumbnailView) ?: return
        binding.collectionTransitionView.transitionName = dalvaRio.thumbnail
        Logger.d("view.width : " + imageView.width + ", view.height : " + imageView.height)
        // getLocalVisibleRect gives the visible part of the thumbnail in its own coordinates, and
        // the offset call converts that into contentLayout coordinates. For example, a 200x150
        // thumbnail sitting at (40,120) yields rect.left 40 and rect.top 120.
        val rect = Rect()
        imageView.getLocalVisibleRect(rect)
        binding.contentLayout.offsetDescendantRectToMyCoords(imageView, rect)
        // Sizes collectionTransitionView to the thumbnail and gives it start and top margins equal
        // to rect.left and rect.top. In the example above it becomes 200x150 at margins 40 and
        // 120, which assumes collectionLayout's top-left corner lines up with contentLayout's
        // origin.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentLayout)
        constraintSet.constrainWidth(R.id.collectionTransitionView, imageView.width)
        constraintSet.constrainHeight(R.id.collectionTransitionView, imageView.height)
        constraintSet.connect(
            R.id.collectionTransitionView, ConstraintSet.START,
            R.id.collectionLayout, ConstraintSet.START, rect.left
        )
        constraintSet.connect(
            R.id.collectionTransitionView, ConstraintSet.TOP,
            R.id.collectionLayout, ConstraintSet.TOP, rect.top
        )
        constraintSet.applyTo(binding.contentLayout)

        // Copies the thumbnail's drawable so the overlay looks the same as the item it covers when
        // the shared-element transition begins.
        binding.imageView.setImageDrawable(imageView.drawable)
        binding.collectionTransitionView.setVisible()
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300
        }

        // The thumbnail string is used both as the shared-element name in the extras and as the
        // transitionName argument, so the destination can give its view the same name.
        val extras =
            FragmentNavigatorExtras(binding.collectionTransitionView to dalvaRio.thumbnail)
        val bundle = Bundle()
        bundle.putInt("dalvaRioId", dalvaRio.id)
        bundle.putString("transitionName", dalvaRio.thumbnail)
        view.findNavController().navigate(R.id.actionCollectionToDalvaRioDetail, bundle, null, extras)
    }

    /**
     * Called with the binding available. The video card is made visible at alpha 0 so it keeps its
     * place in the layout, and the pager stays invisible until sceneData reveals it.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.headerData =
            HeaderData(
                null,
                getString(R.string.fragment_collection_header_title)
            )
        setSupportActionBar(binding.header.toolbar)
        getSupportActionBar()?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.header.toolbar.apply {
            setBackgroundColor(context.getColor(R.color.white_90))
            setNavigationIcon(R.drawable.btn_close)
            setNavigationOnClickListener {
                this@CollectionFragment.findNavController().navigateUp()
            }
        }

        binding.collectionVideoCardView.setVisible()
        binding.collectionVideoCardView.alpha = 0f
        binding.collectionViewPager.setInvisible()
        binding.collectionViewPager.adapter = CollectionPagerAdapter(this, binding, this)
        // The view model's callback updates pageIndex as the user swipes, and the observer below
        // reacts to it.
        binding.collectionViewPager.registerOnPageChangeCallback(viewModel.pageChangeCallback)

        TabLayoutMediator(
            binding.tabLayout, binding.collectionViewPager,
            TabConfigurator(binding, this)
        ).attach()

        // Keeps all three pages alive off screen, so their views and bindings usually exist when
        // the observer touches them.
        binding.collectionViewPager.offscreenPageLimit = fragments.size

        // An index outside 0..2 throws at fragments[it] before any branch runs. Inside each
        // branch, any exception is ignored, such as one from reading a child's binding before its
        // view exists.
        viewModel.pageIndex.observe(viewLifecycleOwner, Observer {
            val targetFragment = fragments[it]

            if (it == 0) {
                val fragment = (targetFragment as? CollectionArPhotoFragment)
                if (fragment != null) {
                    try {
                        fragment.binding.recyclerView.invalidateItemDecorations()
                    } catch (ignored: Exception) {
                    }
                }
            } else if (it == 1) {
                val fragment = (targetFragment as? DalvaRioFragment)
                if (fragment != null) {
                    try {
                        fragment.binding.recyclerView.invalidateItemDecorations()
                    } catch (ignored: Exception) {
                    }
                }
            } else if (it == 2) {
                val fragment = (targetFragment as? SpecialFragment)
                if (fragment != null) {
                    try {
                        fragment.binding.recyclerView.invalidateItemDecorations()
                    } catch (ignored: Exception) {
                    }
                }
            }
        })

        // If the intro animation has already finished, the pager is shown at once; otherwise it
        // fades in with the arguments 300L and 800L and is given CollectionFinishAction.
        viewModel.sceneData.observe(viewLifecycleOwner, Observer {
            Logger.d("it.isFinishAnim : " + it.isFinishAnim)
            if (it.isFinishAnim) {
                getBinding(this).collectionViewPager.setVisible()
            } else {
                getBinding(this).collectionViewPager.fadeIn(
                    300L,
                    800L,
                    CollectionFinishAction(this)
                )
            }
        })
    }

    override fun onBindingCleared() {
    }

    /**
     * True whenever the motion layout is anywhere other than its start state. It reads the
     * binding, so it is only valid while the view exists.
     */
    fun isVideoViewShown(): Boolean {
        return binding.motionLayout.currentState != binding.motionLayout.startState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets enter and return transitions to the 300 ms Z-axis motion, matching the exit and
        // reenter transitions set before each navigation.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300L
        }
        // The callback is tied to this fragment's lifecycle: a first back press collapses an open
        // video, and the next one navigates up.
        activity?.onBackPressedDispatcher?.apply {
            addCallback(this@CollectionFragment) {
                Logger.d("onBackPressedDispatcher")
                if (isVideoViewShown()) {
                    hideVideo(this@CollectionFragment)
                } else {
                    this@CollectionFragment.findNavController().navigateUp()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Holds the enter transition until the first pre-draw, so it starts only after the view
        // hierarchy has been laid out.
        postponeEnterTransition()
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Each lifecycle override forwards its call to the current player, if one exists, after
        // the superclass call.
        videoPlayer?.onResume()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.onPause()
    }

    override fun onStart() {
        super.onStart()
        videoPlayer?.onStart()
    }

    override fun onStop() {
        super.onStop()
        videoPlayer?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
