/*
 * A RecyclerView that skips its normal touch handling and answers any touch by smooth-scrolling
 * toward the highest possible position.
 */
package com.mitanix.feature_tutorial.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class FeatureRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Returning true without calling super consumes every touch, so users cannot drag or fling
        // the list themselves.
        startEndlessScroll()
        return true
    }

    fun startEndlessScroll() {
        smoothScrollToPosition(Int.MAX_VALUE)
    }

}
