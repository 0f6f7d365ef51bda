/*
 * Shows the photos of one collection in a two-column staggered grid and plays a card's video in an
 * overlay when the card is tapped. The header image comes in as a shared element whose URL is also
 * its transition name. The enter transition waits for that image to load, and the placeholder then
 * fades out. Paged photos from the view model's repository feed the adapter, and the collection
 * lookup fills in the toolbar title. Only one VideoPlayerManager is kept in `player`, and the
 * fragment's lifecycle callbacks are passed on to it. Back first closes an open video and only
 * then navigates up.
 */
package com.dralatix.moing.ui.collection.dalvario.detail

import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.core.app.SharedElementCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.TransitionInflater
import com.orhanobut.logger.Logger
import com.bumptech.glide.Glide
import com.google.android.material.transition.MaterialSharedAxis
import com.dralatix.moing.R
import app.game.model.ArPhoto
import app.game.model.HeaderData
import app.ui.binding.DalvaRioDetailBaseBinding
import app.util.HideOnEndListener
import app.util.setSupportActionBar
import app.util.supportActionBar
import app.util.getVideoByteArray
import app.ui.base.BaseFragment
import app.collection.CollectionCardListener
import app.crypto.keystore.CryptoUtil
import app.recycler.SpacingItemDecoration
import app.player.VideoPlayerManager
import javax.inject.Inject
import app.ar.image.PlayerEventLogger
import app.collection.dalvario.detail.DalvaRioDetailAdapter
import app.collection.dalvario.detail.DalvaRioDetailCollectionFragmentArgs
import app.collection.dalvario.detail.DalvaRioDetailCollectionViewModel
import app.collection.dalvario.detail.PostDelayedRunnable
import app.collection.dalvario.detail.PostponedTransitionListener
import app.collection.dalvario.detail.VideoSizeChangedListener
import app.util.convertDpToPixel
import app.util.fadeIn
import app.util.fadeOutRemove
import app.util.setGone
import app.util.setOnDebounceClickListener
import app.util.setTransitionCallbacks
import app.util.setVisible
import kotlinx.coroutines.launch

class DalvaRioDetailCollectionFragment :
    BaseFragment<DalvaRioDetailCollectionViewModel, DalvaRioDetailBaseBinding>(
        R.layout.fragment_collection_dalvario_detail,DalvaRioDetailCollectionViewModel::class) {

    /**
     * transitionName serves both as the image's shared-element name and as the URL Glide loads,
     * and dalvaRioId selects both the photo pages and the collection lookup.
     */
    val args: DalvaRioDetailCollectionFragmentArgs by navArgs()

    @Inject lateinit var cryptoUtil : CryptoUtil
    @Inject
    lateinit var dalvaRioDetailCollectionAdapter: DalvaRioDetailAdapter

    /**
     * Null while no video is open. onPlayVideo sets it and hideVideoView clears it, so the
     * lifecycle overrides below do nothing when it is null.
     */
    var player: VideoPlayerManager? = null

    val handler = Handler()

    /**
     * Recomputes the grid spacing. Exceptions are ignored so that a run after the view is torn
     * down, when binding may no longer be usable, does nothing.
     */
    val recyclerRefreshRunnable = Runnable {
        try {
            binding.recyclerView.invalidateItemDecorations()
        } catch (e: Exception) {
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Hidden first so that the fadeIn call further down reveals it from a hidden state.
        binding.recyclerView.setGone()

        setEnterSharedElementCallback(SharedElementFadeCallback(binding))

        (TransitionInflater.from(context).inflateTransition(android.R.transition.move)).also {
            sharedElementEnterTransition = it
        }
        // Held back before the Glide load starts, so the transition cannot run ahead of the image.
        // The listener is given this fragment so that the load's outcome can restart it.
        postponeEnterTransition()

        binding.imageView.apply {
            transitionName = args.transitionName

            val url = args.transitionName

            // dontAnimate keeps Glide's own crossfade from fighting the shared-element move.
            Glide.with(this@DalvaRioDetailCollectionFragment).load(url)
                .dontAnimate()
                .listener(PostponedTransitionListener(this@DalvaRioDetailCollectionFragment))
                .into(this)
        }

        // initialize views
        binding.recyclerView.fadeIn(300L, 600L) {}

        // Starts with an empty header. The product name is filled in when dalvaRioLiveData emits a
        // non-null value.
        binding.setHeaderData(HeaderData(null, null))

        binding.header.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
            context.also {
                setBackgroundColor(it.getColor(R.color.white_90))
            }

            setNavigationIcon(R.drawable.btn_back)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        dalvaRioDetailCollectionAdapter.listener = object : CollectionCardListener{
            override fun onCardClick(targetView: View, arPhoto: ArPhoto) {
                Logger.d("onClickItem : ${arPhoto.video}")
                onPlayVideo(targetView, arPhoto)
            }
        }

        // The video card stays hidden until a video is played.
        binding.cardView.alpha = 0f

        binding.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            itemAnimator = DefaultItemAnimator()
            // Spacing is keyed by item layout id. Cards using item_collection_dalvario_detail_view
            // get 16dp on both axes, including the outer edges and the first row.
            addItemDecoration(SpacingItemDecoration(
                SparseArray<SpacingItemDecoration.ItemSpacing>().apply {
                        put(R.layout.item_collection_dalvario_detail_view,
                            SpacingItemDecoration.ItemSpacing().apply {
                                vertical = convertDpToPixel(context, 16F)
                                horizontal = convertDpToPixel(context, 16F)
                                includeEdge = true
                                includeFirst = true
                            })
                }
            ))

            scheduleLayoutAnimation()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // A staggered grid can move items between columns, so the spacing is
                    // recomputed each time scrolling settles.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) this@apply.invalidateItemDecorations()
                }
            })

            adapter = dalvaRioDetailCollectionAdapter
        }

        viewModel.apply {
            // Bound to viewLifecycleOwner, so page updates stop reaching the adapter once the view
            // is destroyed.
            arPhotoRepository.loadPhotoPagesByCollection(collectionId = args.dalvaRioId).observe(viewLifecycleOwner, DalvaRioDetailListObserver(this, this@DalvaRioDetailCollectionFragment))
            dalvaRioLiveData.observe(viewLifecycleOwner){
                it?.let {
                    this@DalvaRioDetailCollectionFragment.binding.setHeaderData(HeaderData(null, it.productName))
                }
            }
            val dalvaRioId = args.dalvaRioId
            Logger.d("initMyDalvaRioDetail")
            // getDalvaRio looks the pack up off the main thread and sets dalvaRioLiveData; a failed
            // lookup is swallowed by exceptionHandler.
            viewModelScope.launch(exceptionHandler) {
                getDalvaRio(dalvaRioId)
            }
        }
    }

    /**
     * Builds a fresh player on playerView, feeds it the photo's video bytes read with cryptoUtil,
     * and pauses it right after preparing. The size listener gets the tapped card view.
     */
    fun onPlayVideo(targetView: View, arPhoto: ArPhoto){
        Logger.d("onPlayVideo arPhoto : ${arPhoto.video}")
        binding.playerView.setVisible()
        // A player of an earlier card still here is released before the new one takes its place.
        player?.releasePlayer()
        val videoPlayer = VideoPlayerManager(binding.playerView.context, binding.playerView)
            .apply {
                callback = PlayerEventLogger()
                // Inside apply, this.player is the manager's own player, not the fragment's
                // `player` field, which is still unassigned here.
                this.player?.addVideoListener(VideoSizeChangedListener(this@DalvaRioDetailCollectionFragment, targetView))
            }
        player = videoPlayer

        videoPlayer.prepareFromBytes(arPhoto.getVideoByteArray(binding.cardView.context, cryptoUtil))

        player?.pausePlayback()
    }

    /**
     * Any state other than the start state counts as shown, including the middle of an open or
     * close transition.
     */
    fun isVideoViewShown(): Boolean {
        return binding.motionLayout.currentState != binding.motionLayout.startState
    }

    /**
     * Does nothing unless the video view is shown. It stops and drops the player and disables
     * clicks on the blur and the card, so taps during the closing animation do nothing. Then it
     * fades the blur away and runs the motion layout back to its start state.
     */
    fun hideVideoView() {
        Logger.d("isShowVideoView() : ${isVideoViewShown()}")
        if (!isVideoViewShown()) return

        with(binding) {
            player?.apply {
                onPause()
                onStop()
            }
            player = null

            blurView.setOnDebounceClickListener(listener = null)
            blurView.isClickable = false
            cardView.setOnClickListener(null)
            cardView.isClickable = false
            blurView.fadeOutRemove(onEnd = {})
            // The callbacks hide playerView and reset the card to alpha 0. That restores the
            // hidden state set up in onViewReady, so the next onPlayVideo starts from it.
            motionLayout.setTransitionCallbacks(
                { playerView.visibility = View.GONE },
                { cardView.alpha = 0f }
            )
            motionLayout.transitionToStart()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300
        }

        // Registered with this fragment as owner, so it is active only while the fragment is. An
        // open video takes the back press before navigation does.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            Logger.d("onBackPressedDispatcher")
            if( isVideoViewShown()){
                hideVideoView()
            }else{
                findNavController().navigateUp()
            }
        }
    }

    /**
     * When the shared element starts, it fades the header imageView out over 400ms with a
     * decelerating curve. fillAfter keeps the faded state after the animation ends.
     */
    class SharedElementFadeCallback(val binding:DalvaRioDetailBaseBinding) : SharedElementCallback() {
        override fun onSharedElementStart(sharedElementNames: MutableList<String>?, sharedElements: MutableList<View>?, sharedElementSnapshots: MutableList<View>?) {
            Logger.d("onSharedElementStart")
            val imageView = binding.imageView
            imageView.clearAnimation()
            val animation = AnimationUtils.loadAnimation(imageView.context, R.anim.anim_fade_out)
            animation.setAnimationListener(HideOnEndListener(imageView, {}, 400L, 0L))
            animation.fillAfter = true
            animation.interpolator = DecelerateInterpolator()
            animation.duration = 400L
            animation.startOffset = 0L
            imageView.startAnimation(animation)
        }
    }

    /**
     * Sends each PagedList to the adapter and sets loadingState from it. A null or empty list sets
     * it to true, and a list with at least one photo sets it to false.
     */
    class DalvaRioDetailListObserver(val viewModel: DalvaRioDetailCollectionViewModel, val fragment:DalvaRioDetailCollectionFragment): Observer<PagedList<ArPhoto>> {
        override fun onChanged(it: PagedList<ArPhoto>?) {
            Logger.d("Observer $it")
            // The PostDelayedRunnable is the commit callback, so it runs only after the adapter
            // has applied the new list.
            fragment.dalvaRioDetailCollectionAdapter.submitList(it, PostDelayedRunnable(this))
            if(it.isNullOrEmpty().not()){
                viewModel.loadingState.set(false)
            }else{
                viewModel.loadingState.set(true)
            }
        }
    }
    override fun onBindingCleared() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Lifecycle events are passed on to the open player, if any.
     */
    override fun onPause() {
        super.onPause()
        player?.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.onResume()
    }

    override fun onStart() {
        super.onStart()
        player?.onStart()
    }

    override fun onStop() {
        super.onStop()
        player?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending spacing refreshes are dropped so that none runs against the destroyed view.
        handler.removeCallbacks(recyclerRefreshRunnable)
    }
}
