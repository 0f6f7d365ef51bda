/*
 * Builds a static information screen as a list. onCreate sets Z-axis shared-axis enter and return
 * transitions. onViewCreated holds back the enter transition until the view's first pre-draw.
 * onViewReady fills the header, sets the toolbar up as the action bar and loads nine InfoData rows
 * from string resources into one adapter. A license-click listener on that adapter sets this
 * fragment's exit and reenter transitions, then navigates to the web destination. onDestroyView
 * detaches the adapter before the base teardown.
 */
package com.dralatix.moing.ui.information

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import app.information.InformationAdapter
import app.information.InformationViewModel
import app.game.model.HeaderData
import app.game.model.InfoData
import app.ui.base.BaseFragment
import app.ui.binding.InformationFragmentBaseBinding
import app.util.setSupportActionBar
import app.util.supportActionBar
import com.google.android.material.transition.MaterialSharedAxis
import com.orhanobut.logger.Logger
import com.dralatix.moing.R

class InformationFragment : BaseFragment<InformationViewModel, InformationFragmentBaseBinding>(R.layout.fragment_information, InformationViewModel::class) {

    /**
     * The adapter is created once per fragment instance, not per view, so it survives view
     * recreation; onDestroyView detaches it for that reason.
     */
    private val adapter = InformationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enter uses the forward Z axis and return the backward one, both 300 ms, so arrival and
        // pop animate in opposite directions.
        setEnterTransition(MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 300L })
        setReturnTransition(MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { duration = 300L })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The transition is postponed before anything is drawn; the matching start in doOnPreDraw
        // runs once, on the first pre-draw, so the animation plays only after the view is laid
        // out.
        postponeEnterTransition()

        // Fragment animation will start when preDraw() is called.
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }

        // super runs last, so the postponement is already in place when the base class handles the
        // view.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        Logger.d("InformationFragment initView()")

        with (binding) {
            val headerData = HeaderData(title = getString(R.string.fragment_information_header_title))

            setHeaderData(headerData)

            // Menu 사용하겠다고 Fragment에게 알림.
            setHasOptionsMenu(true)

            // Set Toolbar
            val toolbar = headerBinding.toolbar
            toolbar.also {
                // The toolbar must become the support action bar first; otherwise supportActionBar
                // below has no bar to configure.
                this@InformationFragment.setSupportActionBar(it)

                val actionBar = this@InformationFragment.supportActionBar
                actionBar?.apply {
                    setDisplayShowTitleEnabled(false)
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }

                // The back icon and its listener are set on the toolbar directly, and a click pops
                // this fragment through the nav controller.
                it.setBackgroundColor(Color.TRANSPARENT)
                it.setNavigationIcon(R.drawable.btn_back)
                it.setNavigationOnClickListener {
                    this@InformationFragment.findNavController()
                        .navigateUp()
                }
            }

            recyclerView.apply {

                // LinearLayoutManager with only a context gives a vertical list.
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this.context)
                itemAnimator = DefaultItemAnimator()
            }

            val aboutText = getString(R.string.fragment_information_about_text)
            val faqText = getString(R.string.fragment_information_faq_text)
            val useText = getString(R.string.fragment_information_use_text)
            val termsText = getString(R.string.fragment_information_terms_of_service_text)
            val privacyText = getString(R.string.fragment_information_privacy_policy_text)
            val licenseText = getString(R.string.fragment_information_open_source_license_text)
            val versionText = getString(R.string.fragment_information_version_text)
            val copyrightText = getString(R.string.fragment_information_copyright_text)

            val list = arrayOf(
                InfoData(0, aboutText, "", false),
                InfoData(1, faqText, "", true),
                InfoData(1, useText, "", true),
                InfoData(1, termsText, "", true),
                InfoData(1, privacyText, "", true),
                InfoData(1, licenseText, "", true),
                InfoData(2, "", "", false),
                InfoData(0, versionText, "", false),
                InfoData(3, copyrightText, "", false)
            ).toList()

            adapter.submitList(list)
            adapter.licenseClickListener = object : InformationAdapter.LicenseClickListener {
                override fun onLicenseClick(view: View) {

                    // The exit and reenter transitions must be set before navigate(), so that they
                    // apply to this navigation and to the later return.
                    adjustTransition()

                    // Navigates with an empty Bundle, no NavOptions and no navigator extras.
                    this@InformationFragment.findNavController()
                        .navigate(R.id.actionInformationToWeb, Bundle(), null, null)
                }
            }
            recyclerView.adapter = adapter
        }
    }

    private fun adjustTransition() {
        // These mirror the enter and return pair from onCreate: forward Z on exit, backward on
        // reenter, 300 ms each.
        setExitTransition(MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 300L })
        setReenterTransition(MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { duration = 300L })
    }

    override fun onBindingCleared() {}

    override fun onDestroyView() {
        // The adapter outlives the view; detaching it lets the old RecyclerView go.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
