package app.adapter

import v.u.b.v_2

/**
 * Shifts every position by one for a single leading row before forwarding. A move from 0 to 2 is
 * forwarded as 1 to 3.
 */
class HeaderOffsetCallback(
  private val owner: PagedDiffAdapter<*, *>
): v_2 {

  override fun b(fromPosition: Int, toPosition: Int) {
    owner.updateCallback.b(fromPosition + 1, toPosition + 1)
  }

  override fun a(position: Int, count: Int) {
    owner.updateCallback.a(position + 1, count)
  }

  override fun c(position: Int, count: Int) {
    owner.updateCallback.c(position + 1, count)
  }

  override fun d(position: Int, count: Int, payload: Any?) {
    owner.updateCallback.d(position + 1, count, payload)
  }
}
