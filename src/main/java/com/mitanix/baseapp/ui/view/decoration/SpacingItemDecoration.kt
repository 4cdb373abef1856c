package com.mitanix.baseapp.ui.view.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.R

/**
 * Puts the list spacing between rows: above every row but the first.
 */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing: Int = context.resources.getDimensionPixelSize(R.dimen.list_item_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
    }
}
