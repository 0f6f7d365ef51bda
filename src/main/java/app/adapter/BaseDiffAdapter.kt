package app.adapter

import androidx.recyclerview.widget.RecyclerView
import v.u.b.c
import v.u.b.d
import v.u.b.o_2
import v.u.b.v_2

/**
 * Reserves extraCount leading adapter rows before the differ's items.
 */
abstract class BaseDiffAdapter<T : Any, VH : RecyclerView.ViewHolder>(
  private val diffCallback: o_2.e<T>,
  private val extraCount: Int = 1
) : RecyclerView.Adapter<VH>() {

  /**
   * Lazy, so the adapter is handed to OffsetCallback only after construction finishes.
   */
  private val differLazy = lazy {
    d(OffsetCallback(this, extraCount), c.a(diffCallback).a())
  }

  fun getDiffer() = differLazy.value

  /**
   * With an empty f and the default extraCount of 1, the count is 1.
   */
  override fun getItemCount() = getDiffer().f.size + extraCount

  /**
   * Shifts each position by offset. With an offset of 1, list index 0 is reported as adapter
   * position 1. Counts pass through unchanged.
   */
  private class OffsetCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val offset: Int
  ) : v_2 {

    override fun a(position: Int, count: Int) {
      adapter.notifyItemRangeInserted(position + offset, count)
    }

    override fun c(position: Int, count: Int) {
      adapter.notifyItemRangeRemoved(position + offset, count)
    }

    override fun b(fromPosition: Int, toPosition: Int) {
      adapter.notifyItemMoved(fromPosition + offset, toPosition + offset)
    }

    override fun d(position: Int, count: Int, payload: Any?) {
      adapter.notifyItemRangeChanged(position + offset, count, payload)
    }
  }
}
