package com.mitanix.baseapp.ui.view.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A horizontal layout that keeps one item in focus at the start: items sit [normalViewGap] apart
 * and, with auto select, a finished scroll settles on the item closest to the focus position.
 * [maxLayerCount] is how many items before the focused one stay laid out (stacked at the start).
 */
class FocusLayoutManager private constructor(
    private val normalViewGap: Float,
    private val isAutoSelect: Boolean,
    private val maxLayerCount: Int
) : RecyclerView.LayoutManager() {

    private var scrollOffset = 0

    class Builder {
        private var normalViewGap = 0f
        private var isAutoSelect = true
        private var maxLayerCount = 3

        fun normalViewGap(gap: Float) = apply { normalViewGap = gap }
        fun isAutoSelect(autoSelect: Boolean) = apply { isAutoSelect = autoSelect }
        fun maxLayerCount(count: Int) = apply { maxLayerCount = max(1, count) }
        fun build() = FocusLayoutManager(normalViewGap, isAutoSelect, maxLayerCount)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = true

    override fun isAutoMeasureEnabled(): Boolean = true

    private var itemStep = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            scrollOffset = 0
            return
        }
        scrollOffset = min(scrollOffset, maxScrollOffset(state))
        fill(recycler, state)
    }

    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemStep == 0) {
            val first = recycler.getViewForPosition(0)
            measureChildWithMargins(first, 0, 0)
            itemStep = getDecoratedMeasuredWidth(first) + normalViewGap.toInt()
            recycler.recycleView(first)
        }
        if (itemStep <= 0) return
        val focused = scrollOffset / itemStep
        val firstPosition = max(0, focused - (maxLayerCount - 1))
        for (position in firstPosition until state.itemCount) {
            val left = paddingLeft + max(0, position * itemStep - scrollOffset)
            if (left > width - paddingRight) break
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val top = paddingTop
            layoutDecoratedWithMargins(
                view, left, top,
                left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view)
            )
        }
        for (scrap in recycler.scrapList.toList()) recycler.recycleView(scrap.itemView)
    }

    private fun maxScrollOffset(state: RecyclerView.State): Int = max(0, (state.itemCount - 1) * itemStep)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || dx == 0) return 0
        val target = (scrollOffset + dx).coerceIn(0, maxScrollOffset(state))
        val consumed = target - scrollOffset
        scrollOffset = target
        fill(recycler, state)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        scrollOffset = max(0, position * itemStep)
        requestLayout()
    }

    override fun onScrollStateChanged(state: Int) {
        if (isAutoSelect && state == RecyclerView.SCROLL_STATE_IDLE && itemStep > 0) {
            val settled = ((scrollOffset + itemStep / 2) / itemStep) * itemStep
            val distance = settled - scrollOffset
            if (abs(distance) > 0) (getChildAt(0)?.parent as? RecyclerView)?.smoothScrollBy(distance, 0)
        }
    }

    override fun onSaveInstanceState(): android.os.Parcelable? =
        android.os.Bundle().apply { putInt(KEY_SCROLL_OFFSET, scrollOffset) }

    override fun onRestoreInstanceState(state: android.os.Parcelable?) {
        (state as? android.os.Bundle)?.let {
            scrollOffset = it.getInt(KEY_SCROLL_OFFSET)
            requestLayout()
        }
    }

    private companion object {
        const val KEY_SCROLL_OFFSET = "focus_layout_manager_scroll_offset"
    }
}
