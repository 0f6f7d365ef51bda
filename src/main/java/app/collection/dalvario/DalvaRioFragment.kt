/*
 * Lists the collection's DalvaRio items in a two-column staggered grid and sends card taps to the
 * parent fragment. onAttach takes the parent as its CollectionListener. onViewReady sets up the
 * grid, spacing and adapter, then observes the view model's paged list. The item decorations are
 * recalculated after each committed list (500 ms later, through the Handler) and each time
 * scrolling comes to rest, so the spacing follows the laid-out items. onDestroyView cancels a
 * delayed refresh that is still pending.
 */
package app.collection.dalvario

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.collection.CollectionListener
import app.game.model.DalvaRio
import app.recycler.SpacingItemDecoration.ItemSpacing
import app.recycler.SpacingItemDecoration
import app.ui.base.BaseFragment
import app.ui.binding.RecyclerBaseBinding
import com.dralatix.moing.R
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import app.util.convertDpToPixel

class DalvaRioFragment : BaseFragment<DalvaRioViewModel, RecyclerBaseBinding>(R.layout.fragment_collection_dalvario, DalvaRioViewModel::class) {

    private var listener: CollectionListener? = null
    /**
     * onViewReady reads this adapter, so it must be assigned before the view is ready, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dalvaRioCollectionAdapter: DalvaRioAdapter
    /**
     * The no-argument constructor ties this handler to the looper of the thread that creates the
     * fragment.
     */
    val handler = Handler()
    val animationRunnable: Runnable = object : Runnable {
        override fun run() {
            // Any exception from invalidating decorations is caught and dropped, so a delayed run
            // does not pass it on.
            try {
                binding.recyclerView.invalidateItemDecorations()
            } catch (e: Exception) {
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val recyclerView = binding.recyclerView

        with(recyclerView) {
            setHasFixedSize(true)
            // GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the manager move items between the two
            // columns to close gaps left by items of different heights.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS)
            }
            itemAnimator = DefaultItemAnimator()
            val spacingConfigMap = SparseArray<ItemSpacing>()
            val spacingConfig = ItemSpacing()
            val horizontalSpace = convertDpToPixel(context, 16.0f)
            val verticalSpace = convertDpToPixel(context, 16.0f)
            spacingConfig.horizontal = horizontalSpace
            spacingConfig.vertical = verticalSpace
            spacingConfig.includeEdge = true
            spacingConfig.includeFirst = true
            // The spacing map is keyed by the card layout id, which the adapter also uses as the
            // card view type, so the header type gets no entry.
            spacingConfigMap.put(R.layout.item_collection_dalvario_view, spacingConfig)
            addItemDecoration(SpacingItemDecoration(spacingConfig = spacingConfigMap))
            scheduleLayoutAnimation()
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // When scrolling stops, the decorations are recalculated so their offsets
                        // match any items the staggered grid has moved.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE)
                            invalidateItemDecorations()
                    }
                }
            )
        }

        // Card taps go to the parent's onDalvaRioClick; with no parent listener they do nothing.
        dalvaRioCollectionAdapter.itemClickListener =
            object : DalvaRioAdapter.DalvaRioClickListener {
                override fun onItemClick(view: View, dalvaRioEntity: DalvaRio) {
                    listener?.onDalvaRioClick(view, dalvaRioEntity)
                }
            }
        recyclerView.adapter = dalvaRioCollectionAdapter

        with(viewModel) {
            arPacks.observe(
                viewLifecycleOwner,
                object : Observer<PagedList<DalvaRio>> {
                    override fun onChanged(t: PagedList<DalvaRio>?) {
                        // After each list is committed, DalvaRioRefreshRunnable schedules
                        // animationRunnable 500 ms later.
                        dalvaRioCollectionAdapter.submitList(t, DalvaRioRefreshRunnable(this@DalvaRioFragment))
                        // loadingState becomes true for a null or empty list and false as soon as
                        // the list has any item.
                        loadingState.set(t.isNullOrEmpty())
                    }
                }
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is accepted as the listener. Without a parent that implements
        // CollectionListener, attaching fails with a ClassCastException.
        if (parentFragment is CollectionListener) {
            listener = parentFragment as CollectionListener
        } else {
            throw ClassCastException(
                context.toString() + "must implement CollectionListener!"
            )
        }
    }

    override fun onBindingCleared() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every pending post of animationRunnable, so a delayed decoration refresh does
        // not run after the view is gone.
        handler.removeCallbacks(animationRunnable)
    }
}
