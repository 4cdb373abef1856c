package com.mitanix.baseapp.ui.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.R

/**
 * A one-pixel divider between rows (or columns), none after the last one; [horizontalPaddingDimenRes]
 * insets the divider from both ends.
 */
class BottomlessDividerItemDecoration(
    context: Context,
    private val orientation: Int,
    @DimenRes horizontalPaddingDimenRes: Int? = null
) : RecyclerView.ItemDecoration() {

    private val padding: Int = horizontalPaddingDimenRes?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    private val thickness: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_1).coerceAtLeast(1)
    private val paint = Paint().apply { color = context.resources.getColor(R.color.color_primary_4, context.theme) }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The last child gets no divider.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (orientation == LinearLayoutManager.VERTICAL) {
                val top = child.bottom.toFloat()
                canvas.drawRect(
                    (parent.paddingLeft + padding).toFloat(), top,
                    (parent.width - parent.paddingRight - padding).toFloat(), top + thickness, paint
                )
            } else {
                val left = child.right.toFloat()
                canvas.drawRect(
                    left, (parent.paddingTop + padding).toFloat(),
                    left + thickness, (parent.height - parent.paddingBottom - padding).toFloat(), paint
                )
            }
        }
    }
}
