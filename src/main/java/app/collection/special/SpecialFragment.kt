/*
 * Hosts the Special list in a two-column staggered grid, passes card clicks up to the parent
 * fragment's CollectionListener, and observes the view model's list through SpecialListObserver.
 * After each list commit, a delayed runnable on handler re-measures item decorations.
 * onDestroyView removes that runnable so it cannot run against a torn-down view.
 */
package app.collection.special

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.collection.CollectionListener
import app.game.model.Special
import com.orhanobut.logger.Logger
import app.recycler.SpacingItemDecoration
import app.ui.base.BaseFragment
import app.ui.binding.FragmentCollectionSpecialBinding
import app.util.convertDpToPixel
import com.dralatix.moing.R

class SpecialFragment :
    BaseFragment<SpecialViewModel, FragmentCollectionSpecialBinding>(
        R.layout.fragment_collection_special,
        SpecialViewModel::class
    ) {
    private var collectionListener: CollectionListener? = null
    /**
     * Must be assigned before onViewReady runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var specialAdapter: SpecialAdapter

    /**
     * Posts to the looper of the thread that creates the fragment; DelayedRefreshRunnable
     * schedules recyclerRefreshRunnable here.
     */
    val handler = Handler()
    /**
     * Only re-measures item decorations; errors from touching the binding
     * are swallowed.
     */
    val recyclerRefreshRunnable = Runnable {
        try {
            binding.let {
                it.recyclerView.invalidateItemDecorations()
            }
        } catch (ignore: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.run {
            setHasFixedSize(true)
            // Items can move between the two spans when gaps appear, which changes the edge
            // spacing they need; this is why decorations are refreshed.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            itemAnimator = DefaultItemAnimator()
            // Spacing is keyed by layout id, and only the card layout has an entry, with 16 dp
            // gaps including edges and the first row.
            addItemDecoration(
                SpacingItemDecoration(
                    SparseArray<SpacingItemDecoration.ItemSpacing>().apply {
                        put(
                            R.layout.item_collection_garvavel_view,
                            SpacingItemDecoration.ItemSpacing().apply {
                                horizontal = convertDpToPixel(context, 16.0f)
                                vertical = convertDpToPixel(context, 16.0f)
                                includeEdge = true
                                includeFirst = true
                            }
                        )
                    }
                )
            )
            scheduleLayoutAnimation()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Re-measures spacing once scrolling stops, since spans can change while
                    // scrolling and leave stale offsets.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        invalidateItemDecorations()
                    }
                }
            })

            specialAdapter.clickListener = object : SpecialAdapter.SpecialSelectListener {
                override fun onSpecialSelected(view: View, special: Special) {
                    collectionListener?.onSceneClick(view, special)
                }
            }

            adapter = specialAdapter

            viewModel.run {
                Logger.d("arPhotoListToSpecialList3")
                // Observing with viewLifecycleOwner stops delivery once the view is destroyed; the
                // observer reaches specialAdapter through this fragment.
                specialsLiveData.observe(viewLifecycleOwner, SpecialListObserver(this, this@SpecialFragment))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener must come from the parent fragment, not the activity; attaching under any
        // other parent throws.
        if (parentFragment !is CollectionListener) {
            throw ClassCastException("$context" + "must implement CollectionListener!")
        }
        collectionListener = parentFragment as CollectionListener
    }

    override fun onBindingCleared() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a queued refresh so it does not fire after the view is gone.
        handler.removeCallbacks(recyclerRefreshRunnable)
    }
}
