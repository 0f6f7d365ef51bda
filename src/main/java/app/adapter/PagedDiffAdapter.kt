package app.adapter

import androidx.recyclerview.widget.RecyclerView
import v.t.a
import v.t.e0_2
import v.t.f0
import v.t.t_2
import v.t.w_2
import v.t.x_2
import v.u.b.b_2
import v.u.b.c
import v.u.b.o_2

abstract class PagedDiffAdapter<T : Any, VH : RecyclerView.ViewHolder>(
  diffCallback: o_2.e<T>
) : RecyclerView.Adapter<VH>() {

  private val changeHandler: (t_2<T>?, t_2<T>?) -> Unit = { _, _ -> }

  val updateCallback = b_2(this)
  private val headerCallback =
    HeaderOffsetCallback(this)
  private val differ =
    a(
      headerCallback,
      c.a<T>(diffCallback).a()
    )

  init {
    differ.d.add(a.a_2(changeHandler))
  }

  override fun getItemCount(): Int {
    // The leading row always counts, so a null list still gives 1.
    return differ.a()?.size?.plus(1) ?: 1
  }

  // Adapter positions are one ahead of list positions
  open fun getItem2(position: Int): T {
    // Position 0 is the leading row and would map to index -1, so callers pass positions of 1 and
    // above.
    val index = position - 1
    val snapshot = differ.f
    val current = differ.e
    // The snapshot f, when present, is read in preference to the live list e.
    val item: Any? = if (snapshot != null) {
      snapshot.m.get(index)
    } else {
      if (current == null) {
        throw IndexOutOfBoundsException("Item count is zero, getItem() call is invalid")
      }
      current.q(index)
      current.m.get(index)
    }
    @Suppress("UNCHECKED_CAST")
    return item as T
  }

  // Replaces the shown list; a non-empty change is diffed against a snapshot in the background
  open fun submitList(pagedList: t_2<T>?, commitCallback: Runnable) {
    // Every call advances g, even one that returns early. The new value travels with the
    // background task.
    val runGeneration = ++differ.g
    if (pagedList === differ.e) {
      commitCallback.run()
    } else {
      val previous = differ.a()
      if (pagedList == null) {
        // Read before e or f is cleared, because a() reflects them.
        val removedCount = differ.a()?.size ?: 0
        val oldList = differ.e
        if (oldList != null) {
          // Detaches the differ's callbacks so the discarded list no longer reaches it.
          oldList.h_2.removeAll(w_2(differ.k_2))
          oldList.i.removeAll(x_2(differ.i))
          differ.e = null
        } else if (differ.f != null) {
          differ.f = null
        }
        differ.a_4.a(0, removedCount)
        differ.c(previous, null, commitCallback)
      } else if (differ.a() == null) {
        differ.e = pagedList
        pagedList.h(differ.i)
        pagedList.g(differ.k_2)
        differ.a_4.c(0, pagedList.size)
        differ.c(null, pagedList, commitCallback)
      } else {
        val oldList = differ.e
        if (oldList != null) {
          oldList.h_2.removeAll(w_2(differ.k_2))
          oldList.i.removeAll(x_2(differ.i))
          // Freezes the outgoing list into f, wrapping it in f0 unless p() holds, so diffing reads
          // a stable copy.
          differ.f = if (!oldList.p()) f0(oldList) else oldList
          differ.e = null
        }
        val snapshot = differ.f
        if (snapshot == null || differ.e != null) {
          throw IllegalStateException("must be in snapshot state to diff")
        }
        val newSnapshot = if (pagedList.p()) pagedList else f0(pagedList)
        val recordingCallback = e0_2()
        // Registered before the background diff starts, then passed along with the new list.
        pagedList.g(recordingCallback)
        differ.b.a.execute(
          v.t.b_2(differ, snapshot, newSnapshot, runGeneration, pagedList, recordingCallback, commitCallback)
        )
      }
    }
  }
}
