/*
 * Draws the image and then, while overlapEnabled is true, paints a right triangle over its
 * bottom-left area so the image looks cut diagonally. The triangle's height comes from the display
 * height, not from the view's own size.
 */
package com.mitanix.feature_tutorial.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.baseapp.domain.utils.getDisplayHeight
import com.mitanix.feature_tutorial.R

class TriangleOverlapImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setWillNotDraw(false) // Ensure onDraw will be called
    }

    var overlapEnabled: Boolean = true

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Fill a triangle along the bottom edge with the background color
        if (overlapEnabled) {
            val trianglePath = Path().apply {
                moveTo(0f, height.toFloat())
                lineTo(width.toFloat(), height.toFloat())
                // The apex sits a quarter of the display height above the bottom edge; e.g. a 2000
                // px display puts it 500 px up, which can be taller than the view itself.
                lineTo(0f, height.toFloat() - (getDisplayHeight(context) / 4))
                close()
            }

            val trianglePaint = Paint().apply {
                style = Paint.Style.FILL
                color = context.getColorCompat(R.color.color_primary_5_background)
            }
            canvas?.drawPath(trianglePath, trianglePaint)
        }
    }
}
