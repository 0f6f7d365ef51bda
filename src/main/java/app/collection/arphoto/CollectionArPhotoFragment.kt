/*
 * Shows the AR photo collection as a two-column staggered grid and sends card clicks to the parent
 * fragment. onAttach stores the parent as CollectionListener. onViewReady then sets up the
 * RecyclerView, attaches the adapter and starts observing the view model's paged list. After each
 * list is committed, recyclerRefreshRunnable is posted on handler with a delay to redo item
 * decorations, and onDestroyView cancels any such post.
 */
package app.collection.arphoto

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.recycler.SpacingItemDecoration
import app.game.model.ArPhoto
import app.ui.binding.ArPhotoCollectionBaseBinding
import app.ui.base.BaseFragment
import app.collection.CollectionCardListener
import app.collection.CollectionListener
import app.util.convertDpToPixel
import com.dralatix.moing.R

class CollectionArPhotoFragment : BaseFragment<CollectionArPhotoViewModel, ArPhotoCollectionBaseBinding>(
    R.layout.fragment_collection_arphoto, CollectionArPhotoViewModel::class
) {

    /**
     * Must be assigned before onViewReady reads it, because reading a lateinit property early
     * throws UninitializedPropertyAccessException.
     */
    lateinit var arPhotoCollectionAdapter: ArPhotoCollectionAdapter

    private var collectionListener: CollectionListener? = null

    /**
     * recyclerRefreshRunnable is posted here and removed in onDestroyView.
     */
    val handler = Handler()

    /**
     * Any exception from reaching the binding or recycler is swallowed, so a late run does nothing
     * instead of crashing.
     */
    val recyclerRefreshRunnable = Runnable {
        try {
            binding.recyclerView.invalidateItemDecorations()
        } catch (e: Exception) {}
    }

    override fun onViewReady(view: View, bundle: Bundle?) {
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Lets the manager move items between the two columns to close gaps left by items of
        // different heights.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS)
        recyclerView.layoutManager = manager
        recyclerView.itemAnimator = DefaultItemAnimator()

        // Entries are keyed by the layout ids the adapter returns as view types, and only the
        // photo card layout gets one.
        val specs = SparseArray<SpacingItemDecoration.ItemSpacing>()

        val spacingDecorationSpec = SpacingItemDecoration.ItemSpacing().apply {
            horizontal = convertDpToPixel(recyclerView.context, 16.0f)
            vertical = convertDpToPixel(recyclerView.context, 16.0f)
            includeFirst = true
            includeEdge = true
        }
        specs.put(R.layout.item_collection_arphoto_view, spacingDecorationSpec)
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                specs
            )
        )

        recyclerView.scheduleLayoutAnimation()

        recyclerView.addOnScrollListener(
            ScrollIdleListener(
                recyclerView
            )
        )

        arPhotoCollectionAdapter.listener = object : CollectionCardListener {
            override fun onCardClick(targetView: View, arPhoto: ArPhoto) {
                collectionListener?.onArPhotoClick(targetView, arPhoto)
            }
        }
        recyclerView.adapter = arPhotoCollectionAdapter

        // Bound to the view lifecycle, so the observer stops when the view is destroyed and a new
        // one is added on the next onViewReady.
        viewModel.arPhotoList.observe(
            viewLifecycleOwner,
            ArPhotoListObserver(
                viewModel,
                this
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a parent fragment that implements CollectionListener is accepted; any other host
        // throws ClassCastException during attach.
        if (parentFragment is CollectionListener) {
            collectionListener = parentFragment as CollectionListener
        } else {
            throw ClassCastException(context.toString() + "must implement CollectionListener!")
        }
    }

    override fun onBindingCleared() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every pending post of recyclerRefreshRunnable so none runs after the view is gone.
        handler.removeCallbacks(recyclerRefreshRunnable)
    }
}
