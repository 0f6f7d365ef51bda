/*
 * Base RecyclerView adapter whose items come from an AsyncListDiffer, with extraCount rows placed
 * ahead of the list items. The differ diffs new lists with diffCallback and reports changes
 * through OffsetCallback, which shifts each position by extraCount before notifying this adapter,
 * so list index i appears at adapter position i + extraCount.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

abstract class BaseDiffAdapter<T : Any, VH : RecyclerView.ViewHolder>(
  private val diffCallback: DiffUtil.ItemCallback<T>,
  protected val extraCount: Int = 1
) : RecyclerView.Adapter<VH>() {

  /**
   * Created on the first read of differ, after construction has finished.
   */
  private val differLazy = lazy {
    AsyncListDiffer(OffsetCallback(this, extraCount), AsyncDifferConfig.Builder(diffCallback).build())
  }

  val differ get() = differLazy.value

  /**
   * With an empty list and the default extraCount of 1, the count is 1.
   */
  override fun getItemCount() = differ.currentList.size + extraCount

  private class OffsetCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val offset: Int
  ) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
      // With extraCount 1, inserting 2 items at list index 0 notifies adapter positions 1 and 2.
      adapter.notifyItemRangeInserted(position + offset, count)
    }

    override fun onRemoved(position: Int, count: Int) {
      adapter.notifyItemRangeRemoved(position + offset, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
      adapter.notifyItemMoved(fromPosition + offset, toPosition + offset)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
      adapter.notifyItemRangeChanged(position + offset, count, payload)
    }
  }
}
