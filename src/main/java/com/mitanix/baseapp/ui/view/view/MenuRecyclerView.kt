/*
 * Makes a RecyclerView that checks new touches landing while a fling is still settling. If the
 * list is at either vertical edge, it stops the fling and lets the touch reach its children;
 * otherwise it keeps RecyclerView's own interception result.
 */
package com.mitanix.baseapp.ui.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MenuRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The state is read before super, since super may change the scroll state while it handles
        // this down event.
        val settling: Boolean = scrollState == SCROLL_STATE_SETTLING
        val interceptResult = super.onInterceptTouchEvent(event)
        return if (event.actionMasked == MotionEvent.ACTION_DOWN && settling) {
            parent.requestDisallowInterceptTouchEvent(false)
            // At a vertical edge, stop the settling scroll and let the touch reach the children.
            if (canScrollVertically(-1) && canScrollVertically(1)) {
                interceptResult
            } else {
                stopScroll()
                false
            }
        } else interceptResult
    }
}
