/*
 * Lists downloadable items in one RecyclerView whose ConcatAdapter stacks a header, a latest-items
 * section and the main list, with a section adapter inserted at position 2 once latest items
 * arrive. The view model's LiveData drive it: the latest list goes through LatestListObserver, the
 * main list goes straight to downloadAdapter, and a non-empty patch list is handed back to the
 * previous screen as a fragment result before navigating up. Clicking an item or the information
 * menu entry sets Z-axis transitions and navigates on. A redeem result coming back marks and
 * refreshes the matching item in both lists.
 */
package com.dralatix.moing.ui.download

import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.game.model.DalvaRio
import app.game.model.HeaderData
import app.ui.binding.DownloadFragmentBaseBinding
import app.ui.base.BaseFragment
import app.ui.download.DownloadAdapter
import app.download.latest.DownloadConcatLatestAdapter
import app.download.latest.DownloadHeaderAdapter
import app.download.latest.DownloadSectionAdapter
import app.download.latest.DownloadViewModel
import app.download.latest.OnItemClickListener
import app.util.fadeIn
import app.util.getStatusBarHeight
import app.util.getSupportActionBar
import app.util.setGone
import app.util.setSupportActionBar
import com.google.android.material.transition.MaterialSharedAxis
import com.orhanobut.logger.Logger
import com.google.gson.Gson
import com.dralatix.moing.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import java.util.Collections
import javax.inject.Inject

class DownloadFragment: BaseFragment<DownloadViewModel, DownloadFragmentBaseBinding>(layoutResId = R.layout.fragment_download, viewModelClass = DownloadViewModel::class) {

    @Inject lateinit var downloadHeaderAdapter: DownloadHeaderAdapter
    @Inject lateinit var downloadConcatLatestAdapter: DownloadConcatLatestAdapter
    @Inject lateinit var downloadSectionAdapter: DownloadSectionAdapter
    @Inject lateinit var downloadAdapter: DownloadAdapter
    /**
     * One listener instance is shared by the main list and the latest list, so clicks in either
     * one open the same redeem screen.
     */
    private val adapterListener = AdapterListener()


    /**
     * Refreshes the entry with this id in both the latest list and the main list, so every row
     * showing that id is redrawn.
     */
    fun removeItem(dalvaRioId: Int) {
        downloadConcatLatestAdapter.adapter.refreshItemById(dalvaRioId)
        downloadAdapter.refreshItemById(dalvaRioId)

    }

    private inner class AdapterListener: OnItemClickListener {

        override fun onItemClick(view: View, dalvaRio: DalvaRio) {
            // Set just before navigating so they apply to this navigation: forward along Z when
            // leaving, and reversed when coming back.
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
                duration = 300L
            }
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                duration = 300L
            }
            // Passes the item id and its holdType under the keys dalvaRioId and holeType, with no
            // NavOptions or extras.
            findNavController().navigate(R.id.actionDownloadToRedeem, Bundle().apply {
                putInt("dalvaRioId", dalvaRio.id)
                putInt("holeType", dalvaRio.holdType)
            }, null, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300L
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_download, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the information item is handled here, and every item still falls through to super,
        // whose result is returned.
        when (item.itemId) {
            R.id.menu_download_information -> {
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
                    duration = 300L
                }
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                    duration = 300L
                }
                findNavController().navigate(R.id.actionDownloadToInformation, Bundle(), null, null)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBindingCleared() {
    }

    /**
     * Lazy, so both listeners are attached once, on first use, after injection. The order header,
     * latest, download fixes the starting positions 0, 1, 2 that LatestListObserver relies on.
     */
    private val concatAdapter: ConcatAdapter by lazy {
        downloadAdapter.itemClickListener = adapterListener

        downloadConcatLatestAdapter.adapter.itemClickListener = adapterListener

        ConcatAdapter(downloadHeaderAdapter, downloadConcatLatestAdapter, downloadAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Holds the enter transition until the first pre-draw, so it starts only once the view
        // tree has been measured and laid out.
        postponeEnterTransition()
        view.doOnPreDraw { startPostponedEnterTransition() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // Hidden first so that fadeIn starts from an invisible layout instead of the list popping
        // in.
        binding.swipeRefreshLayout.setGone()
        binding.swipeRefreshLayout.fadeIn(300L, 300L) {}

        val headerData = HeaderData(null, getString(R.string.fragment_download_header_title))
        binding.header = headerData


        setHasOptionsMenu(true)
        val toolbar = binding.headerBinding.toolbar
        setSupportActionBar(toolbar)
        getSupportActionBar()?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        toolbar.setBackgroundColor(toolbar.context.getColor(R.color.white_90))
        toolbar.setNavigationIcon(R.drawable.btn_close)
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }


        // Both heights fall back to 0 when unavailable. For example, a 63 px status bar plus a 147
        // px action bar gives a topOffset of 212, where the refresh spinner rests just below the
        // toolbar.
        val statusBarHeight = getStatusBarHeight() ?: 0

        // Resolves the theme's actionBarSize to pixels, giving null when there is no activity or
        // the attribute does not resolve.
        val actionBarSize = activity?.run {
            val tv = TypedValue()
            when (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                true -> TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
                else -> null
            }
        } ?: 0

        val topOffset = statusBarHeight + actionBarSize + 2

        binding.swipeRefreshLayout.setProgressViewOffset(false, 0, topOffset)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.warm_pink)

        binding.downloadRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = concatAdapter
            scheduleLayoutAnimation()
        }


        with(viewModel) {
            // The observer gets the view model and the fragment so it can toggle isEmpty and
            // rearrange the concat adapter.
            latestDalvaRioList.observe(viewLifecycleOwner, LatestListObserver(this, this@DownloadFragment))

            dalvaRioList.observe(viewLifecycleOwner, Observer {
                // Log the received list as indented JSON
                val json = Gson().toJson(it)
                Logger.json(json)
                downloadAdapter.submitList(it, null)
            })

            needPatchList.observe(viewLifecycleOwner, Observer {
                // Null or empty emissions are ignored. Any other list is returned under
                // REQUEST_PATCH_LIST_KEY and then this screen closes, so the result has to be set
                // before navigateUp.
                if (!it.isNullOrEmpty()) {
                    Logger.d("needPatchList : $it")

                    setFragmentResult(
                        "REQUEST_PATCH_LIST_KEY",
                        bundleOf("DATA_PATCH_LIST_KEY" to it)
                    )

                    findNavController().navigateUp()
                }
            })


        }

        setFragmentResultListener("REDEEM_REQUEST_KEY") { resultKey, result ->
            Logger.d("MOTION_TEST setFragmentResultListener")
            (result.get("REDEEM_BUNDLE_KEY_DALVARIO_ID") as? Int)?.let {
                // Only an Int stored under the id key is handled. The id is marked redeemed in
                // both adapters before each matching row is refreshed, so the redrawn row shows
                // the new state.
                downloadConcatLatestAdapter.adapter.markRedeemed(it)
                downloadAdapter.markRedeemed(it)
                downloadConcatLatestAdapter.adapter.findItemById(it)?.let { downloadConcatLatestAdapter.adapter.refreshItem(it) }
                downloadAdapter.findItemById(it)?.let { downloadAdapter.refreshItem(it) }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Generic in T, but every value is cast to a nullable List of DalvaRio, so it only suits
     * LiveData that carries such lists.
     */
    private class LatestListObserver<T>(private val viewModel: DownloadViewModel, private val fragment: DownloadFragment):
        Observer<T> {
        override fun onChanged(data: T) {
            val list = data as List<DalvaRio>?
            Logger.d("EventObserver latestDalvaRioList : ${list.isNullOrEmpty()}")
            Logger.d("concatAdapter?.itemCount : ${fragment.concatAdapter.getItemCount()}")
            // Null or empty only sets isEmpty, leaving the adapters and the latest list as they
            // were.
            if (list.isNullOrEmpty()) {
                viewModel.isEmpty.set(true)
            } else {
                viewModel.isEmpty.set(false)
                val concatAdapter = fragment.concatAdapter
                // Adapters currently held by the concat adapter
                val adapters: List<Any> = concatAdapter.adapters
                // Position 2 holds downloadAdapter until the section adapter is inserted there,
                // which pushes downloadAdapter to 3. Checking this slot keeps the insertion to
                // once across repeated emissions, and unmodifiableList only gives a read-only view
                // for the lookup.
                val isSectionAdapter = Collections.unmodifiableList(adapters)[2] == fragment.downloadSectionAdapter
                if (!isSectionAdapter) {
                    concatAdapter.addAdapter(2, fragment.downloadSectionAdapter)
                }
                // The latest list reaches its inner adapter only after the section adapter is in
                // place above the main list.
                fragment.downloadConcatLatestAdapter.adapter.submitList(list, null)
            }
        }
    }

}
