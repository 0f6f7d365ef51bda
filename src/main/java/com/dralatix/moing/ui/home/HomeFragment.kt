package com.dralatix.moing.ui.home

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import androidx.core.content.edit
import androidx.navigation.fragment.findNavController
import app.ui.binding.AbstractItemDetailBinding
import app.download.manager.ArDownloader
import app.download.manager.EmptyListCallback
import app.download.manager.RetryFailedDownloadsInGroupCallback
import app.game.model.HeaderData
import app.game.model.Patch
import app.ui.base.BaseFragment
import app.ui.home.HomeViewModel
import app.util.getDownloadPatchEncryptFile
import b.a.a.f
import b.b.a.o_2
import b.b.a.r
import b.k.a.e
import com.dralatix.moing.R
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import v.p.p

class HomeFragment : BaseFragment<HomeViewModel, AbstractItemDetailBinding>(
    R.layout.fragment_home,
    HomeViewModel::class) , View.OnClickListener{
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var downloadManager: ArDownloader


    private var downloadFailDialog: f? = null
    private var lastClickTime = 0L

    private var shouldRefresh: Boolean = false

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        binding.item = HeaderData(R.drawable.icon_search, null)
        binding.headerBinding.overlayView.setBackgroundColor(Color.TRANSPARENT)
        val isAgree = sharedPreferences.getBoolean("KEY_IS_AGREE", false)
        // Only users who have not agreed get the linked terms text and the start button handler.
        if (isAgree.not()) {
            binding.titleView.run {
                text = getString(R.string.fragment_home_splash_start_desc_text)
                val urlFilter = BlankUrlFilter()

                // The resource text is compiled as a regex, so any regex metacharacters in it
                // change the match. It links only if the same text appears in the description set
                // above.
                val tosPattern = Pattern.compile(getString(R.string.fragment_home_splash_tos_text))
                val privacyPattern =
                    Pattern.compile(getString(R.string.fragment_home_splash_privacy_text))

                Linkify.addLinks(this, tosPattern, "https://service.example/tos", null, urlFilter)
                Linkify.addLinks(this, privacyPattern, "https://service.example/privacy", null, urlFilter)
            }

            com.google.ar.core.R.a.L1(binding.homeStartButton, 0L, {
                // The agreement is saved before moving to scene 2, so later launches skip this
                // block.
                sharedPreferences.edit {
                    putBoolean("KEY_IS_AGREE", true)
                }
                val sceneData = HomeViewModel.HomeSceneData(2, false)
                viewModel.setHomeSceneData(sceneData)
            }, 1)
        }
        binding.homeDownloadButton.setOnClickListener(this)
        binding.homeMoingArButton.setOnClickListener(this)
        binding.homeCollectionButton.setOnClickListener(this)
        viewModel.homeSceneData.e(viewLifecycleOwner) {
            e.c("MOTION_TEST startScene type :${it.type}")
            when (it.type) {
                1 -> {
                    // show the privacy notice
                    val layout = binding.homePrivacyLayout
                    if (it.isFinishAnim) {
                        com.google.ar.core.R.a.b2(layout)
                    } else {
                        com.google.ar.core.R.a.G0(layout, 0L, 0L, {}, 3)
                    }
                }

                2 -> {
                    // hide the privacy notice
                    val sceneBinding = binding
                    if (it.isFinishAnim) {
                        com.google.ar.core.R.a.j1(sceneBinding.homePrivacyLayout)
                        com.google.ar.core.R.a.b2(sceneBinding.homeSplashLayout)
                    } else {
                        // The same two calls as the isFinishAnim branch run only in the callback
                        // given to I0, so the layouts switch after that call finishes rather than
                        // at once.
                        com.google.ar.core.R.a.I0(sceneBinding.homePrivacyLayout, 0L, 0L, {
                            com.google.ar.core.R.a.j1(sceneBinding.homePrivacyLayout)
                            com.google.ar.core.R.a.b2(sceneBinding.homeSplashLayout)
                        }, 3)
                    }
                }

                3 -> {
                    // show the splash
                    val layout = binding.homeSplashLayout
                    if (it.isFinishAnim) {
                        com.google.ar.core.R.a.b2(layout)
                    } else {
                        com.google.ar.core.R.a.G0(layout, 0L, 0L, {}, 3)
                    }
                }

                4 -> {
                    // show the home header and menu buttons
                    val sceneBinding = binding
                    if (it.isFinishAnim) {
                        com.google.ar.core.R.a.b2(sceneBinding.homeSplashLayout)
                        com.google.ar.core.R.a.b2(sceneBinding.homeHeaderLayout)
                        com.google.ar.core.R.a.b2(sceneBinding.homeDownloadButton)
                        com.google.ar.core.R.a.b2(sceneBinding.homeMoingArButton)
                        com.google.ar.core.R.a.b2(sceneBinding.homeCollectionButton)
                    } else {
                        com.google.ar.core.R.a.b2(sceneBinding.homeSplashLayout)
                        com.google.ar.core.R.a.G0(sceneBinding.homeHeaderLayout, 0L, 0L, {}, 3)
                        com.google.ar.core.R.a.G0(sceneBinding.homeDownloadButton, 0L, 0L, {}, 3)
                        com.google.ar.core.R.a.G0(sceneBinding.homeMoingArButton, 0L, 0L, {}, 3)
                        // Only the last of the four G0 calls carries this callback. shouldRefresh
                        // is set only here, never on the isFinishAnim path.
                        com.google.ar.core.R.a.G0(sceneBinding.homeCollectionButton, 0L, 0L, {
                            shouldRefresh = true
                            viewModel.checkGuideType()
                        }, 3)
                    }
                }
            }
        }

        viewModel.guideData.e(viewLifecycleOwner) {
            // Types 0 and 1 mirror each other: each shows its title with its own arrow and passes
            // the other arrow to m1. Type 2 passes all three guide views to m1.
            when (it.type) {
                0 -> {
                    val guideBinding = binding
                    guideBinding.homeGuideTextView.text =
                        getString(R.string.fragment_home_guide_left_title)
                    if (it.isFinishAnim) {
                        com.google.ar.core.R.a.b2(guideBinding.homeGuideTextView)
                        com.google.ar.core.R.a.b2(guideBinding.homeGuideLeftArrow)
                    } else {
                        com.google.ar.core.R.a.G0(guideBinding.homeGuideTextView, 0L, 0L, {}, 3)
                        com.google.ar.core.R.a.G0(guideBinding.homeGuideLeftArrow, 0L, 0L, {}, 3)
                    }
                    com.google.ar.core.R.a.m1(guideBinding.homeGuideCenterArrow)
                }

                1 -> {
                    val guideBinding = binding
                    guideBinding.homeGuideTextView.text =
                        getString(R.string.fragment_home_guide_center_title)
                    if (it.isFinishAnim) {
                        com.google.ar.core.R.a.b2(guideBinding.homeGuideTextView)
                        com.google.ar.core.R.a.b2(guideBinding.homeGuideCenterArrow)
                    } else {
                        com.google.ar.core.R.a.G0(guideBinding.homeGuideTextView, 0L, 0L, {}, 3)
                        com.google.ar.core.R.a.G0(guideBinding.homeGuideCenterArrow, 0L, 0L, {}, 3)
                    }
                    com.google.ar.core.R.a.m1(guideBinding.homeGuideLeftArrow)
                }

                2 -> {
                    val guideBinding = binding
                    com.google.ar.core.R.a.m1(guideBinding.homeGuideCenterArrow)
                    com.google.ar.core.R.a.m1(guideBinding.homeGuideLeftArrow)
                    com.google.ar.core.R.a.m1(guideBinding.homeGuideTextView)
                }
            }
        }

        viewModel.patchListLiveData.e(
            viewLifecycleOwner,
            PatchListObserver(viewModel, this@HomeFragment)
        )

        v.h.b.e.G(this, "REQUEST_PATCH_LIST_KEY") { requestKey, bundle ->
            e.c("MOTION_TEST setFragmentResultListener")
            // The safe cast checks only that the value is a List, since element types are erased.
            // A missing key or a non-list value gives null, and no patch starts.
            val list = bundle.get("DATA_PATCH_LIST_KEY") as? List<Patch>
            if (list != null) {
                viewModel.startPatch(list)
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.apply {
            // the callback is added with its default enabled state
            u.a.a.a.a.a(this, this@HomeFragment, false, {
                e.c("MOTION_TEST onBackPressedDispatcher")
                // Back from home finishes the hosting activity instead of popping the navigation
                // stack.
                activity?.finish()
            }, 2)
        }
    }


    override fun onResume() {
        super.onResume()
        e.c("home onResume")
        // The guide is checked again on resume only after the scene 4 callback has run in this
        // fragment instance.
        if (shouldRefresh) {
            viewModel.checkGuideType()
        }

    }

    fun showDownloadFailDialog() {
        activity?.let { activity ->
            if (downloadFailDialog == null) {
                // The dialog is built once and reused. Later failures only re-show it when it is
                // hidden, so dialogs never stack.
                downloadFailDialog = f(activity, null, 2).apply {
                    f.b(this, R.string.fragment_download_fail_dialog_content, null, null, 6)
                    this.a(false)
                    f.d(this, R.string.dialog_retry, null, {
                        // Retry asks for the patch list again. A new list reaches
                        // PatchListObserver and is enqueued there.
                        viewModel.loadPatchList(false)
                    }, 2)
                    show()
                }
            } else {
                downloadFailDialog?.let { if (it.isShowing.not()) it.show() }
            }
        }
    }

    override fun onClick(view: View) {
        e.c("onClick")
        // Taps within 1000 ms of the last accepted click are dropped. Example: accepted at 5000
        // ms, a tap at 5800 ms (800 ≤ 1000) is ignored and one at 6001 ms passes. lastClickTime
        // starts at 0, so the first tap always passes.
        if (System.currentTimeMillis().minus(lastClickTime) <= 1000) return
        when (view.id) {
            R.id.homeCollectionButton -> {
                e.c("NAVIGATE_TYPE_COLLECTION")
                // Each button assigns both transitions right before navigating, replacing whatever
                // the previous navigation left on this fragment.
                exitTransition = b.j.b.d.f0.l(2, true).apply {
                    h = 300L
                }
                reenterTransition = b.j.b.d.f0.l(2, false).apply {
                    h = 300L
                }
                findNavController().navigate(R.id.actionHomeToCollection, Bundle(), null, null)
            }

            R.id.homeDownloadButton -> {
                e.c("NAVIGATE_TYPE_DOWNLOAD")
                exitTransition = b.j.b.d.f0.l(2, true).apply {
                    h = 300L
                }
                reenterTransition = b.j.b.d.f0.l(2, false).apply {
                    h = 300L
                }

                findNavController().navigate(R.id.actionHomeToDownload, Bundle(), null, null)
            }

            R.id.homeMoingArButton -> {
                e.c("NAVIGATE_TYPE_AR_CAMERA")
                exitTransition = b.j.b.d.f0.k(false).apply {
                    h = 300L
                }
                reenterTransition = b.j.b.d.f0.k(true).apply {
                    h = 300L
                }

                findNavController().navigate(R.id.actionHomeToAr, Bundle(), null, null)
            }
        }
        // Only clicks that got past the guard reach this line, so ignored taps never extend the
        // 1000 ms window.
        lastClickTime = System.currentTimeMillis()
    }

    /**
     * Builds one request per patch, aimed at that patch's encrypted-file path under downloadPath.
     * All requests go to fetch in a single batch.
     */
    class PatchListObserver(
        private val viewModel: HomeViewModel,
        private val fragment: HomeFragment
    ) : p<List<Patch>> {
        override fun a(it: List<Patch>?) {
            // A null or empty list, or a fragment with no activity, enqueues nothing.
            if (!it.isNullOrEmpty() && fragment.activity != null) {
                val manager = fragment.downloadManager
                e.c("setPatchFileList")
                manager.mainActivity.patchFileList = it
                val requests = ArrayList<r>()
                for (patch in it) {
                    val signedFilePath = getDownloadPatchEncryptFile(
                        patch,
                        manager.mainActivity,
                        manager.downloadPath
                    ).absolutePath
                    e.c("signedFilePath : $signedFilePath")
                    val request = r(patch.url, signedFilePath)
                    request.g = Int.MAX_VALUE
                    request.a(o_2.ALL)
                    request.b(b.b.a.p.HIGH)
                    requests.add(request)
                }
                manager.fetch.z(requests, EmptyListCallback)
                manager.fetch.A(Int.MAX_VALUE, RetryFailedDownloadsInGroupCallback(manager))
                // The observer above ignores null, so passing null here cannot enqueue the same
                // patches a second time.
                viewModel.patchListLiveData.h(null)
            }
        }

    }

    /**
     * Linkify joins the scheme with the transformed match text. Returning "" makes every matched
     * phrase link to exactly the scheme string passed to addLinks.
     */
    class BlankUrlFilter : Linkify.TransformFilter {
        override fun transformUrl(matcher: Matcher?, url: String?): String {
            return ""
        }

    }

    companion object {
        const val initialIndex = 0
    }

}
