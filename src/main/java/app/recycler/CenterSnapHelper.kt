/*
 * Centers the child nearest the container's center once a RecyclerView stops scrolling. Attaching
 * only registers ScrollListener, and on a settle to idle the listener does three things. It calls
 * findSnapView, which scans the laid-out children through findCenterView. It then calls
 * calculateDistanceToFinalSnap, which measures the offset on each scrollable axis with
 * distanceToCenter, and smooth-scrolls by that offset. The two OrientationHelpers are cached per
 * layout manager and also mark the axis, since both distance helpers pick x or y by comparing
 * their helper with horizontalHelper.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class CenterSnapHelper : SnapHelper() {
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    /**
     * Set by every scroll-state change that does not snap, including an IDLE with nothing pending,
     * and cleared after a snap, so a snap needs an earlier change such as DRAGGING before the
     * IDLE.
     */
    private var snapPending = false

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapPending) {
                val snapView = if (recyclerView.layoutManager == null) null else findSnapView(recyclerView.layoutManager)
                if (snapView != null) {
                    val distance = calculateDistanceToFinalSnap(recyclerView.layoutManager!!, snapView)
                    // The distance is {dx, dy}, and positive values move content toward the start,
                    // which brings the chosen child's center onto the container's center.
                    recyclerView.smoothScrollBy(distance[0], distance[1])
                }
                snapPending = false
            } else {
                snapPending = true
            }
        }
    }

    private val scrollListener = ScrollListener()
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Reuses the cached helper only while it belongs to this same layout manager; a swapped
        // layout manager gets a fresh helper.
        return if (horizontalHelper != null && horizontalHelper!!.layoutManager === layoutManager) horizontalHelper!! else {
            horizontalHelper =
                OrientationHelper.createHorizontalHelper(layoutManager)
            horizontalHelper!!
        }
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Same caching rule as the horizontal helper.
        return if (verticalHelper != null && verticalHelper!!.layoutManager === layoutManager) verticalHelper!! else {
            verticalHelper =
                OrientationHelper.createVerticalHelper(layoutManager)
            verticalHelper!!
        }
    }

    // Snapping is driven only by the scroll listener; the base class callbacks are not installed.
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        recyclerView!!.addOnScrollListener(scrollListener)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        // An axis the layout manager cannot scroll gets 0, so a vertical list yields {0, dy}.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }

        return out
    }

    // Never asked: attachToRecyclerView installs no fling listener.
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int =
        RecyclerView.NO_POSITION

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        return when {
            layoutManager == null -> {
                null
            }
            // When both axes scroll, the vertical axis is chosen.
            layoutManager.canScrollVertically() -> {
                findCenterView(layoutManager, getVerticalHelper(layoutManager))
            }
            layoutManager.canScrollHorizontally() -> {
                findCenterView(layoutManager, getHorizontalHelper(layoutManager))
            }
            else -> {
                null
            }
        }
    }

    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        val childCenter: Int
        // Identity with the cached horizontal helper selects the x axis, because the caller has
        // just stored that helper through getHorizontalHelper.
        childCenter = if (helper == horizontalHelper) {
            (targetView.x + (targetView.width / 2)).toInt()
        } else {
            (targetView.y + (targetView.height / 2)).toInt()
        }
        val containerCenter: Int
        // With clipToPadding the center sits midway through the padded content area; otherwise it
        // is half the helper's end. Example: width 1080 with 40 padding on each side gives 40 +
        // 1000 / 2 = 540.
        containerCenter = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }

        // Example: a child at x 700 that is 300 wide has center 850, so this returns 850 - 540 =
        // 310.
        return childCenter - containerCenter
    }

    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        // With no laid-out children there is nothing to snap to, and the listener skips scrolling.
        if (layoutManager.childCount == 0) {
            return null
        } else {
            var closestChild: View? = null
            val containerCenter: Int
            containerCenter = if (layoutManager.clipToPadding) {
                helper.startAfterPadding + helper.totalSpace / 2
            } else {
                helper.end / 2
            }

            var absClosest = Int.MAX_VALUE

            for (i in 0 until layoutManager.childCount) {
                val child = layoutManager.getChildAt(i)
                val childCenter: Int
                childCenter = if (helper == horizontalHelper) {
                    (child!!.x + (child.width / 2)).toInt()
                } else {
                    (child!!.y + (child.height / 2)).toInt()
                }

                val absDistance = Math.abs(childCenter - containerCenter)
                // The strict comparison keeps the earlier child when two are equally distant.
                if (absDistance < absClosest) {
                    absClosest = absDistance
                    closestChild = child
                }
            }

            return closestChild
        }
    }
}
