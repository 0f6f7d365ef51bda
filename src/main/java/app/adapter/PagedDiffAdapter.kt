/*
 * Paged RecyclerView adapter with one row ahead of the paged items. Its AsyncPagedListDiffer
 * reports changes to headerCallback, which adds one to each position and passes them to
 * updateCallback, and updateCallback notifies this adapter. getItemCount and getItem apply the
 * same shift of one.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

abstract class PagedDiffAdapter<T : Any, VH : RecyclerView.ViewHolder>(
  diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

  private val changeHandler: (PagedList<T>?, PagedList<T>?) -> Unit = { _, _ -> }

  val updateCallback = AdapterListUpdateCallback(this)
  private val headerCallback =
    HeaderOffsetCallback(this)
  private val differ =
    AsyncPagedListDiffer(
      headerCallback,
      AsyncDifferConfig.Builder<T>(diffCallback).build()
    )

  init {
    differ.addPagedListListener(changeHandler)
  }

  override fun getItemCount(): Int {
    // A null list still counts as one row, and a list of 5 gives 6.
    return differ.currentList?.size?.plus(1) ?: 1
  }

  // Adapter positions are one ahead of list positions
  open fun getItem(position: Int): T? {
    val index = position - 1
    return differ.getItem(index)
  }

  // Replaces the shown list; a non-empty change is diffed against a snapshot in the background
  open fun submitList(pagedList: PagedList<T>?, commitCallback: Runnable) {
    differ.submitList(pagedList, commitCallback)
  }
}
