/*
 * Draws equal segments separated by gaps, filling the earlier ones fully and the current one by
 * the animator's progress. State moves two ways: page swipes arrive through pageChangeCallback and
 * call select, and a finished segment calls select for the next index, which also moves the pager.
 * The selectedIndex check in the callback stops that move from echoing back. setViewPager should
 * run after the pager has its adapter, because the segment count is read only there.
 */
package com.mitanix.component_access.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.viewpager2.widget.ViewPager2
import pt.tornelas.segmentedprogressbar.SegmentedProgressBarListener

/**
 * The issuing tutorial's progress bar: one segment per page of a [ViewPager2] (the pt.tornelas bar
 * drives a ViewPager). The selected segment fills over [TIME_PER_SEGMENT_MS], then the bar turns
 * the pager to the next page; the listener hears of each page change and of the end of the last
 * segment.
 */
class SegmentedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager2? = null
    private var listener: SegmentedProgressBarListener? = null
    private var segmentCount = 0
    /**
     * This is the segment being filled; lower indexes draw full and higher ones draw empty.
     */
    private var selectedIndex = 0
    /**
     * The fill fraction, from 0 to 1, of the selected segment; the animator writes it on every
     * frame.
     */
    private var progress = 0f
    /**
     * This flag stops the end callback that follows a cancel from advancing the bar, and it resets
     * on each start.
     */
    private var canceled = false

    /**
     * The gap is 4dp in pixels, for example 8px at density 2.
     */
    private val segmentMargin = 4 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val value = TypedValue()
        // The theme's colorAccent is used when it resolves; otherwise the fill is dark grey.
        color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else Color.DKGRAY
    }

    /**
     * One run fills one segment linearly from 0 to 1 over TIME_PER_SEGMENT_MS.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = TIME_PER_SEGMENT_MS
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                canceled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel too, so only a run
                // that played to its end advances the bar.
                if (!canceled) onSegmentCompleted()
            }
        })
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // select moves the pager itself, and this check keeps that move from restarting the
            // segment it just selected.
            if (position != selectedIndex) select(position)
        }
    }

    /** One segment per page of [viewPager]; the bar starts at its current page. */
    fun setViewPager(viewPager: ViewPager2) {
        // Detaching the old pager keeps it from driving this bar.
        this.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // A pager without an adapter gives 0 segments, so nothing is drawn or animated; items
        // added later don't change the count.
        segmentCount = viewPager.adapter?.itemCount ?: 0
        select(viewPager.currentItem)
    }

    fun setListener(listener: SegmentedProgressBarListener?) {
        this.listener = listener
    }

    /**
     * Clears the fill, moves the pager if needed, tells the listener only on a real change, and
     * restarts the fill.
     */
    private fun select(index: Int) {
        val oldIndex = selectedIndex
        selectedIndex = index
        progress = 0f
        viewPager?.let { if (it.currentItem != index) it.currentItem = index }
        if (oldIndex != index) listener?.onPage(oldIndex, index)
        // Cancelling first keeps a running segment from completing into the new one; an ended
        // animator ignores the cancel.
        animator.cancel()
        // An index at or past segmentCount leaves the animator stopped, so that segment never
        // fills.
        if (index < segmentCount) animator.start()
        invalidate()
    }

    private fun onSegmentCompleted() {
        // After the last segment the bar stays on it, full, and only onFinished fires; with 3
        // pages, finishing index 2 ends the run.
        if (selectedIndex + 1 < segmentCount) select(selectedIndex + 1) else listener?.onFinished()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segmentCount == 0) return
        // This splits the inner width minus the gaps evenly: width 300, no padding, 8px gaps and 3
        // segments give (300 - 16) / 3 ≈ 94.7px.
        val segmentWidth = (width - paddingLeft - paddingRight - segmentMargin * (segmentCount - 1)) / segmentCount
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        for (i in 0 until segmentCount) {
            // Continuing the example, segment 1 starts at 94.7 + 8 = 102.7px.
            val left = paddingLeft + i * (segmentWidth + segmentMargin)
            val filled = when {
                i < selectedIndex -> 1f
                i == selectedIndex -> progress
                else -> 0f
            }
            canvas.drawRect(left, top, left + segmentWidth, bottom, trackPaint)
            // The fill is drawn over the grey track, from the left, at the filled share of the
            // width.
            if (filled > 0f) canvas.drawRect(left, top, left + segmentWidth * filled, bottom, fillPaint)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the frames, and unregistering stops the pager's callbacks into a
        // view that has left the window.
        animator.cancel()
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val TIME_PER_SEGMENT_MS = 5000L
    }
}
