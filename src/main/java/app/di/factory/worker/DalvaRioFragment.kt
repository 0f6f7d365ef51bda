package app.di.factory.worker

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.di.factory.CollectionListener
import app.game.model.DalvaRio
import app.recycler.SpacingConfig
import app.recycler.SpacingItemDecoration
import app.ui.base.BaseFragment
import app.ui.binding.RecyclerBaseBinding
import com.dralatix.moing.R
import v.t.t_2
import v.u.b.i

class DalvaRioFragment : BaseFragment<DalvaRioViewModel, RecyclerBaseBinding>(R.layout.fragment_collection_dalvario, DalvaRioViewModel::class) {

    private var listener: CollectionListener? = null
    /**
     * Must be assigned before onViewReady, which reads it; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dalvaRioCollectionAdapter: DalvaRioAdapter
    val handler = Handler()
    /**
     * Exceptions are dropped so a failing delayed run never crashes the main thread.
     */
    val animationRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                binding.recyclerView.O()
            } catch (e: Exception) {
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val recyclerView = binding.recyclerView

        with(recyclerView) {
            setHasFixedSize(true)
            // Cards are laid out in two vertical columns.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                B1(2)
            }
            itemAnimator = i()
            val spacingConfigMap = SparseArray<SpacingConfig>()
            val spacingConfig = SpacingConfig()
            // Both gaps use 16, and spacing also covers edges and the last item.
            val horizontalSpace = com.google.ar.core.R.a.x0(context, 16.0f)
            val verticalSpace = com.google.ar.core.R.a.x0(context, 16.0f)
            spacingConfig.horizontalSpace = horizontalSpace
            spacingConfig.verticalSpace = verticalSpace
            spacingConfig.includeEdge = true
            spacingConfig.includeLast = true
            // Spacing is registered only for the pack card layout.
            spacingConfigMap.put(R.layout.item_collection_dalvario_view, spacingConfig)
            g(SpacingItemDecoration(spacingConfig = spacingConfigMap))
            scheduleLayoutAnimation()
            h(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE)
                            O()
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
                object : Observer<t_2<DalvaRio>> {
                    override fun onChanged(t: t_2<DalvaRio>?) {
                        // After each list is committed, DalvaRioRefreshRunnable schedules
                        // animationRunnable 500 ms later.
                        dalvaRioCollectionAdapter.submitList(t, DalvaRioRefreshRunnable(this@DalvaRioFragment))
                        // loadingState is true for a null or empty page list.
                        loadingState.g(t.isNullOrEmpty())
                    }
                }
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment, not the activity, must implement CollectionListener, or attaching
        // throws ClassCastException.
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
        // Pending animation runs are removed so none runs after the view is gone.
        handler.removeCallbacks(animationRunnable)
    }
}
