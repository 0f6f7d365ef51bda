/*
 * Runs the home screen: a first-run consent step, a splash, then a menu that leads to the
 * collection, download and AR screens. HomeViewModel sends scene and guide states as LiveData, and
 * the observers here apply them to views either at once or with fades, depending on isFinishAnim.
 * A patch list arriving as a fragment result goes to the view model. PatchListObserver then turns
 * the view model's patch-list LiveData into a batch of download requests on the injected
 * downloader. The back button finishes the hosting activity, and showDownloadFailDialog offers a
 * retry that reloads the patch list.
 */
package com.dralatix.moing.ui.home

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.edit
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.ui.binding.HomeFragmentBaseBinding
import app.home.AnimateSplashAction
import app.home.PlayLogoAnimationAction
import app.home.ResetHomeStateAction
import app.download.manager.ArDownloader
import app.download.manager.EmptyListCallback
import app.download.manager.RetryFailedDownloadsInGroupCallback
import app.game.model.HeaderData
import app.game.model.Patch
import app.ui.base.BaseFragment
import app.home.HomeViewModel
import app.util.fadeIn
import app.util.fadeOut
import app.util.getDownloadPatchEncryptFile
import app.util.setGone
import app.util.setInvisible
import app.util.setOnDebounceClickListener
import app.util.setVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Request
import com.orhanobut.logger.Logger
import com.dralatix.moing.R
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialSharedAxis
import com.tonyodev.fetch2.Priority
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import androidx.lifecycle.Observer

/**
 * Implements View.OnClickListener itself, so the three menu buttons share the single onClick
 * handler below.
 */
class HomeFragment : BaseFragment<HomeViewModel, HomeFragmentBaseBinding>(
    R.layout.fragment_home,
    HomeViewModel::class) , View.OnClickListener{
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * PatchListObserver reads this through its fragment reference, so injection must be complete
     * before the first non-empty patch list is delivered.
     */
    @Inject
    lateinit var downloadManager: ArDownloader


    /**
     * Created lazily by showDownloadFailDialog and then kept, so repeated calls reuse one dialog
     * instead of stacking new ones.
     */
    private var downloadFailDialog: MaterialDialog? = null
    /**
     * Milliseconds of the last click that passed the debounce check; starting at 0 means the first
     * click always passes.
     */
    private var lastClickTime = 0L

    /**
     * onResume reads this; when it is true, each resume asks the view model to recheck the guide
     * type.
     */
    var shouldRefresh: Boolean = false

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Non-null while the view exists; the scene observers below end with the view.
        val binding = this.binding!!

        binding.item = HeaderData(R.drawable.icon_search, null)
        binding.headerBinding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        // The flag defaults to false, so on a fresh install the consent text and start button are
        // wired; once it is stored as true, this whole block is skipped.
        val isAgree = sharedPreferences.getBoolean("KEY_IS_AGREE", false)
        if (isAgree.not()) {
            binding.homeAgreeTextView.run {
                text = getString(R.string.fragment_home_splash_start_desc_text)
                // Linkify applies the transform filter and then prefixes the scheme argument when
                // the result lacks it; an empty result therefore makes every match link to exactly
                // the given URL.
                val urlFilter = BlankUrlFilter()

                // The localized title is compiled as a regular expression and must occur in the
                // description text set above for a link to be added.
                val tosPattern = Pattern.compile(getString(R.string.fragment_home_splash_tos_text))
                val privacyPattern =
                    Pattern.compile(getString(R.string.fragment_home_splash_privacy_text))

                Linkify.addLinks(this, tosPattern, "https://service.example/tos", null, urlFilter)
                Linkify.addLinks(this, privacyPattern, "https://service.example/privacy", null, urlFilter)
            }

            // Agreement is persisted before the scene moves to type 2 with isFinishAnim false,
            // which fades the privacy layout out and then shows the splash.
            binding.homeStartButton.setOnDebounceClickListener {
                sharedPreferences.edit {
                    putBoolean("KEY_IS_AGREE", true)
                }
                val sceneData = HomeViewModel.HomeSceneData(2, false)
                viewModel.setHomeSceneData(sceneData)
            }
        }
        binding.homeDownloadButton.setOnClickListener(this)
        binding.homeMoingArButton.setOnClickListener(this)
        binding.homeCollectionButton.setOnClickListener(this)
        // Each of the types 1 to 4 has a branch; any other type only logs. LiveData replays its
        // last value to a new observer, so the isFinishAnim branches let a recreated view jump
        // straight to the end state.
        viewModel.homeSceneData.observe(viewLifecycleOwner) {
            Logger.d("MOTION_TEST startScene type :${it.type}")
            when (it.type) {
                1 -> {
                    // show the privacy notice
                    val layout = binding.homePrivacyLayout
                    if (it.isFinishAnim) {
                        layout.setVisible()
                    } else {
                        layout.fadeIn()
                    }
                }

                2 -> {
                    // hide the privacy notice
                    if (it.isFinishAnim) {
                        binding.homePrivacyLayout.setGone()
                        binding.homeSplashLayout.setVisible()
                    } else {
                        // The same two calls as the isFinishAnim branch run only in the callback
                        // given to fadeOut, so the layouts switch after that call finishes rather than
                        // at once.
                        binding.homePrivacyLayout.fadeOut {
                            binding.homePrivacyLayout.setGone()
                            binding.homeSplashLayout.setVisible()
                            // Runs right after the layouts switch, with the binding, the fragment
                            // and the current scene data.
                            AnimateSplashAction(binding, this, it)()
                        }
                    }
                }

                3 -> {
                    // show the splash
                    val layout = binding.homeSplashLayout
                    if (it.isFinishAnim) {
                        layout.setVisible()
                    } else {
                        // The logo animation is chained to the end of the splash fade; the
                        // isFinishAnim path shows the splash without running it.
                        layout.fadeIn(onEnd = PlayLogoAnimationAction(this, it))
                    }
                }

                4 -> {
                    // show the home header and menu buttons
                    if (it.isFinishAnim) {
                        binding.homeSplashLayout.setVisible()
                        binding.homeHeaderLayout.setVisible()
                        binding.homeDownloadButton.setVisible()
                        binding.homeMoingArButton.setVisible()
                        binding.homeCollectionButton.setVisible()
                    } else {
                        binding.homeSplashLayout.setVisible()
                        binding.homeHeaderLayout.fadeIn()
                        binding.homeDownloadButton.fadeIn()
                        binding.homeMoingArButton.fadeIn()
                        // Only the last of the four fadeIn calls carries this callback. shouldRefresh
                        // is set only here, never on the isFinishAnim path.
                        binding.homeCollectionButton.fadeIn(onEnd = ResetHomeStateAction(this, it))
                    }
                }
            }
        }

        viewModel.guideData.observe(viewLifecycleOwner) {
            // Types 0 and 1 mirror each other: each shows its title with its own arrow and hides
            // the other arrow. Type 2 hides all three guide views.
            when (it.type) {
                0 -> {
                    binding.homeGuideTextView.text =
                        getString(R.string.fragment_home_guide_left_title)
                    if (it.isFinishAnim) {
                        binding.homeGuideTextView.setVisible()
                        binding.homeGuideLeftArrow.setVisible()
                    } else {
                        binding.homeGuideTextView.fadeIn()
                        binding.homeGuideLeftArrow.fadeIn()
                    }
                    binding.homeGuideCenterArrow.setInvisible()
                }

                1 -> {
                    binding.homeGuideTextView.text =
                        getString(R.string.fragment_home_guide_center_title)
                    if (it.isFinishAnim) {
                        binding.homeGuideTextView.setVisible()
                        binding.homeGuideCenterArrow.setVisible()
                    } else {
                        binding.homeGuideTextView.fadeIn()
                        binding.homeGuideCenterArrow.fadeIn()
                    }
                    binding.homeGuideLeftArrow.setInvisible()
                }

                2 -> {
                    binding.homeGuideCenterArrow.setInvisible()
                    binding.homeGuideLeftArrow.setInvisible()
                    binding.homeGuideTextView.setInvisible()
                }
            }
        }

        // Bound to viewLifecycleOwner, so this observer instance is removed when the view is
        // destroyed and a new one is added on the next onViewReady.
        viewModel.patchListLiveData.observe(
            viewLifecycleOwner,
            PatchListObserver(viewModel, this@HomeFragment)
        )

        setFragmentResultListener("REQUEST_PATCH_LIST_KEY") { requestKey, bundle ->
            Logger.d("MOTION_TEST setFragmentResultListener")
            // The as? cast drops a missing or non-list value without error; because of type
            // erasure the element type is not checked at this point.
            val list = bundle.get("DATA_PATCH_LIST_KEY") as? List<Patch>
            if (list != null) {
                viewModel.startPatch(list)
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to the fragment's lifecycle, so it intercepts back presses only
        // while the fragment is started and is removed when the fragment is destroyed; a back
        // press finishes the activity instead of popping the navigation stack.
        activity?.onBackPressedDispatcher?.apply {
            // the callback is added with its default enabled state
            addCallback(this@HomeFragment) {
                Logger.d("MOTION_TEST onBackPressedDispatcher")
                activity?.finish()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        Logger.d("home onResume")
        if (shouldRefresh) {
            viewModel.checkGuideType()
        }

    }

    fun showDownloadFailDialog() {
        // Without an attached activity nothing happens, not even creation of the dialog.
        activity?.let { activity ->
            if (downloadFailDialog == null) {
                downloadFailDialog = MaterialDialog(activity).apply {
                    message(R.string.fragment_download_fail_dialog_content)
                    // Not cancelable, so back presses and outside taps do not dismiss it.
                    this.cancelable(false)
                    positiveButton(R.string.dialog_retry, null, {
                        // Retry asks for the patch list again and shows the menu once more, whose
                        // last fade starts the patch run; PatchListObserver enqueues the list.
                        viewModel.loadPatchList(true)
                    })
                    show()
                }
            } else {
                // A dialog that is already showing is left alone rather than shown twice.
                downloadFailDialog?.let { if (it.isShowing.not()) it.show() }
            }
        }
    }

    override fun onClick(view: View) {
        Logger.d("onClick")
        // Example: a click at 5000 ms is handled; one at 5800 ms gives 800 ≤ 1000 and is dropped,
        // and because the return comes before the update, lastClickTime stays 5000 and a click at
        // 6001 ms is handled.
        if (System.currentTimeMillis().minus(lastClickTime) <= 1000) return
        when (view.id) {
            R.id.homeCollectionButton -> {
                Logger.d("NAVIGATE_TYPE_COLLECTION")
                // Transitions are set before navigate so the outgoing and returning animations use
                // them: forward on the Z axis when leaving, backward on return, 300 ms each.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
                    duration = 300L
                }
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                    duration = 300L
                }
                findNavController().navigate(R.id.actionHomeToCollection, Bundle(), null, null)
            }

            R.id.homeDownloadButton -> {
                Logger.d("NAVIGATE_TYPE_DOWNLOAD")
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
                    duration = 300L
                }
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                    duration = 300L
                }

                findNavController().navigate(R.id.actionHomeToDownload, Bundle(), null, null)
            }

            R.id.homeMoingArButton -> {
                Logger.d("NAVIGATE_TYPE_AR_CAMERA")
                // The AR route uses an elevation scale instead of the shared-axis motion of the
                // other two buttons.
                exitTransition = MaterialElevationScale(false).apply {
                    duration = 300L
                }
                reenterTransition = MaterialElevationScale(true).apply {
                    duration = 300L
                }

                findNavController().navigate(R.id.actionHomeToAr, Bundle(), null, null)
            }
        }
        // Recorded after every click that passed the check, even when the view id matched none of
        // the branches.
        lastClickTime = System.currentTimeMillis()
    }

    /**
     * Turns a delivered patch list into one batch of download requests on the fragment's injected
     * downloader.
     */
    class PatchListObserver(
        private val viewModel: HomeViewModel,
        private val fragment: HomeFragment
    ) : Observer<List<Patch>> {
        override fun onChanged(patches: List<Patch>?) {
            // Null or empty lists and a detached fragment are ignored. That includes the null this
            // method sets at its end, so each list is enqueued once and is not replayed to a later
            // observer.
            if (!patches.isNullOrEmpty() && fragment.activity != null) {
                val manager = fragment.downloadManager
                Logger.d("setPatchFileList")
                manager.activity.patches = patches
                val requests = ArrayList<Request>()
                for (patch in patches) {
                    // The destination path for each patch is derived from the patch, the
                    // downloader's activity and that activity's cryptoUtil.
                    val signedFilePath = patch.getDownloadPatchEncryptFile(
                        manager.activity,
                        manager.activity.cryptoUtil
                    ).absolutePath
                    Logger.d("signedFilePath : $signedFilePath")
                    val request = Request(patch.signedUrl, signedFilePath)
                    // Every request shares group id Int.MAX_VALUE; the getDownloadsInGroup call
                    // below finds the batch by that id.
                    request.groupId = Int.MAX_VALUE
                    request.setNetworkType(NetworkType.ALL)
                    request.setPriority(Priority.HIGH)
                    requests.add(request)
                }
                manager.fetch.enqueue(requests, EmptyListCallback)
                // The downloads in that group are looked up right after the enqueue and handed to
                // RetryFailedDownloadsInGroupCallback along with the manager.
                manager.fetch.getDownloadsInGroup(Int.MAX_VALUE, RetryFailedDownloadsInGroupCallback(manager))
                viewModel.patchListLiveData.setValue(null)
            }
        }

    }

    class BlankUrlFilter : Linkify.TransformFilter {
        override fun transformUrl(matcher: Matcher?, url: String?): String {
            // Returning the empty string leaves only the scheme, so the link target never includes
            // the matched text.
            return ""
        }

    }

    companion object {
        const val initialIndex = 0
    }

}
