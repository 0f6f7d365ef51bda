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
import b.k.a.e
import com.bumptech.glide.Glide
import com.google.android.material.transition.MaterialSharedAxis
import com.dralatix.moing.R
import app.game.model.ArPhoto
import app.game.model.HeaderData
import app.ui.binding.GarvaVelBaseBinding
import com.dralatix.moing.extension.FadeAnimationListener
import com.dralatix.moing.extension.setSupportActionBar
import com.dralatix.moing.extension.supportActionBar
import com.dralatix.moing.extension.toVideoSource
import app.ui.base.BaseFragment
import app.di.factory.CollectionCardListener
import app.crypto.keystore.CryptoUtil
import com.dralatix.moing.util.decoration.SpacingItemDecoration
import app.player.VideoPlayerManager
import javax.inject.Inject
import kotlinx.coroutines.launch

class DalvaRioDetailCollectionFragment :
    BaseFragment<DalvaRioDetailCollectionViewModel, GarvaVelBaseBinding>(
        R.layout.fragment_collection_dalvario_detail,DalvaRioDetailCollectionViewModel::class) {

    val args: DalvaRioDetailCollectionFragmentArgs by navArgs()

    @Inject lateinit var cryptoUtil : CryptoUtil
    @Inject
    lateinit var dalvaRioDetailCollectionAdapter: DalvaRioDetailAdapter

    var player: VideoPlayerManager? = null

    val handler = Handler()

    val recyclerRefreshRunnable = Runnable {
        try {
            binding.recyclerView.O()
        } catch (e: Exception) {
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val binding  = binding


        com.google.ar.core.R.a.j1(binding.recyclerView)

        setEnterSharedElementCallback(SharedElementFadeCallback(binding))

        (TransitionInflater.from(context).inflateTransition(android.R.transition.move)).also {
            sharedElementEnterTransition = it
        }
        // The enter transition stays postponed until startPostponedEnterTransition is called, so
        // the image load below has to lead to that call or the shared-element move never runs.
        postponeEnterTransition()

        binding.imageView.apply {
            // The transition name has to match the one set on the source view, or the shared
            // element cannot be paired; the same string is also loaded as the image URL.
            transitionName = args.transitionName

            val url = args.transitionName

            Glide.with(this@DalvaRioDetailCollectionFragment).load(url)
                .i()
                .N(PostponedTransitionListener(this@DalvaRioDetailCollectionFragment))
                .into(this)
        }

        // initialize views
        com.google.ar.core.R.a.F0(binding.recyclerView, 300L, 600L) {}

        // The header starts with no name until the pack loads.
        binding.setModel(HeaderData(null, null))

        binding.includedHeader.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.apply {
                o(false)
                n(true)
                m(true)
            }
            context.also {
                setBackgroundColor(it.getColor(R.color.white_90))
            }

            setNavigationIcon(R.drawable.btn_back)
            setNavigationOnClickListener {
                findNavController().g()
            }
        }

        dalvaRioDetailCollectionAdapter.listener = object : CollectionCardListener{
            override fun onCardClick(targetView: View, arPhoto: ArPhoto) {
                e.c("onClickItem : ${arPhoto.video}")
                onPlayVideo(targetView, arPhoto)
            }
        }

        // The video card stays hidden until a video is played.
        binding.cardView.alpha = 0f

        binding.recyclerView.apply {
            // Two columns that scroll vertically.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(SpacingItemDecoration(
                SparseArray<SpacingItemDecoration.ItemSpacing>().apply {
                        // Spacing is keyed by item layout id, so only items using this layout get
                        // the 16-unit top and between spacing.
                        put(R.layout.item_collection_dalvario_detail_view,
                            SpacingItemDecoration.ItemSpacing().apply {
                                top = com.google.ar.core.R.a.x0(context, 16F)
                                between = com.google.ar.core.R.a.x0(context, 16F)
                                landscapeIncluded = true
                                portraitIncluded = true
                            })
                }
            ))

            scheduleLayoutAnimation()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) this@apply.O()
                }
            })

            adapter = dalvaRioDetailCollectionAdapter
        }

        viewModel.apply {
            arPhotoRepository.getArPhotos(dalvaRioId = args.dalvaRioId).observe(viewLifecycleOwner, DalvaRioDetailListObserver(this, this@DalvaRioDetailCollectionFragment))
            dalvaRioLiveData.observe(viewLifecycleOwner){
                // A null pack is ignored, so the header keeps whatever model it already has.
                it?.let {
                    this@DalvaRioDetailCollectionFragment.binding.setModel(HeaderData(null, it.productName))
                }
            }
            val dalvaRioId = args.dalvaRioId
            e.c("initMyDalvaRioDetail")
            // postValue is used because launchContext may not be the main thread, and LiveData
            // accepts postValue from any thread.
            viewModelScope.launch(launchContext) {
                dalvaRioLiveData.postValue(arPhotoRepository.getDalvaRio(dalvaRioId))
            }
        }
    }

    fun onPlayVideo(targetView: View, arPhoto: ArPhoto){
        e.c("onPlayVideo arPhoto : ${arPhoto.video}")
        com.google.ar.core.R.a.b2(binding.playerView)
        val videoPlayer = VideoPlayerManager(binding.playerView.context, binding.playerView)
            .apply {
                playbackCallback = PlaybackCallback()
                this.player?.b(VideoSizeChangedListener(this@DalvaRioDetailCollectionFragment, targetView))
            }
        // This is stored before playback starts, so the pause, resume, start and stop callbacks
        // act on this player.
        player = videoPlayer

        videoPlayer.play(arPhoto.toVideoSource(binding.cardView.context, cryptoUtil))

        player?.startPlayback()
    }

    fun isVideoViewShown(): Boolean {
        // Any state other than the start state counts as shown, including a transition still in
        // progress.
        return binding.motionLayout.currentState != binding.motionLayout.startState
    }

    private fun hideVideoView() {
        e.c("isShowVideoView() : ${isVideoViewShown()}")
        // Returning early when already at the start state makes repeated calls harmless.
        if (!isVideoViewShown()) return

        with(binding) {
            player?.apply {
                stop()
                release()
            }
            // Clearing the reference keeps the lifecycle callbacks below from reaching a player
            // that has already been released.
            player = null

            com.google.ar.core.R.a.L1(blurView, 0L, null, 1)
            blurView.isClickable = false
            cardView.setOnClickListener(null)
            cardView.isClickable = false
            com.google.ar.core.R.a.J0(blurView, 0L, 0L, {}, 3)
            com.google.ar.core.R.a.w(
                motionLayout,
                { playerView.visibility = View.GONE },
                { cardView.alpha = 0f }
            )
            motionLayout.s(0.0F)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering moves forward along the Z axis and returning moves backward, each over 300 ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300
        }

        // The callback is tied to this fragment's lifecycle, so it only intercepts back while the
        // fragment is started. The first press closes an open video, and a later press navigates.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            e.c("onBackPressedDispatcher")
            if( isVideoViewShown()){
                hideVideoView()
            }else{
                findNavController().g()
            }
        }
    }

    class SharedElementFadeCallback(val binding:GarvaVelBaseBinding) : SharedElementCallback() {
        /**
         * When the shared element starts, the image fades out over 400 ms. fillAfter keeps it
         * hidden after the animation ends.
         */
        override fun c(sharedElementNames: MutableList<String>?, sharedElements: MutableList<View>?, sharedElementSnapshots: MutableList<View>?) {
            e.c("onSharedElementStart")
            val imageView = binding.imageView
            imageView.clearAnimation()
            val animation = AnimationUtils.loadAnimation(imageView.context, R.anim.anim_fade_out)
            animation.setAnimationListener(FadeAnimationListener(imageView, {}, 400L, 0L))
            animation.fillAfter = true
            animation.interpolator = DecelerateInterpolator()
            animation.duration = 400L
            animation.startOffset = 0L
            imageView.startAnimation(animation)
        }
    }

    class DalvaRioDetailListObserver(val viewModel: DalvaRioDetailCollectionViewModel, val view:DalvaRioDetailCollectionFragment): Observer<PagedList<ArPhoto>> {
        override fun onChanged(it: PagedList<ArPhoto>?) {
            e.c("Observer $it")
            view.dalvaRioDetailCollectionAdapter.submitList(it, PostponedRunnable(this))
            // A null or empty page list sets loadingState to true; only a list with items sets it
            // to false.
            if(it.isNullOrEmpty().not()){
                viewModel.loadingState.g(false)
            }else{
                viewModel.loadingState.g(true)
            }
        }
    }
    override fun onBindingCleared() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // The player is stopped on pause and resumed on resume. It is initialized on start and
        // released on stop, so each pair brackets the visible period.
        player?.stop()
    }

    override fun onResume() {
        super.onResume()
        player?.resume()
    }

    override fun onStart() {
        super.onStart()
        player?.initialize()
    }

    override fun onStop() {
        super.onStop()
        player?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes any pending refresh so it cannot run after the view is gone.
        handler.removeCallbacks(recyclerRefreshRunnable)
    }
}
