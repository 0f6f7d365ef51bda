/*
 * Forwards list changes to the owner's updateCallback with each position raised by one, matching
 * the leading row PagedDiffAdapter adds; a removal at list index 3 is reported at position 4.
 */
package app.adapter

import androidx.recyclerview.widget.ListUpdateCallback

class HeaderOffsetCallback(
  private val owner: PagedDiffAdapter<*, *>
): ListUpdateCallback {

  override fun onMoved(fromPosition: Int, toPosition: Int) {
    owner.updateCallback.onMoved(fromPosition + 1, toPosition + 1)
  }

  override fun onInserted(position: Int, count: Int) {
    owner.updateCallback.onInserted(position + 1, count)
  }

  override fun onRemoved(position: Int, count: Int) {
    owner.updateCallback.onRemoved(position + 1, count)
  }

  override fun onChanged(position: Int, count: Int, payload: Any?) {
    owner.updateCallback.onChanged(position + 1, count, payload)
  }
}
