/*
 * Draws a diagonal from the top-right corner to the bottom-left corner of a frame layout, either
 * as a filled upper-left triangle or as a thin line. The color and the mode are read once from
 * styled attributes in init, onDraw reads them on every pass, and children are drawn over the
 * shape.
 */
package com.mitanix.baseapp.ui.view.view

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.content.Context
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.mitanix.baseapp.R

import kotlin.properties.Delegates

class SwpDiagonalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Changing this or fillLayout later does not call invalidate, so a new value only shows on the
     * next redraw.
     */
    var diagonalColor : Int by Delegates.notNull()
    var fillLayout : Boolean by Delegates.notNull()

    init {
        // FrameLayout skips onDraw by default, and without this line nothing would be painted.
        setWillNotDraw(false)
        context.obtainStyledAttributes(attrs, R.styleable.SwpDiagonalLayout, defStyleAttr, R.style.Theme_Swp)
            .apply {
                diagonalColor =
                    getColor(R.styleable.SwpDiagonalLayout_diagonal_color, ContextCompat.getColor(context, R.color.color_signature))
                fillLayout =
                    getBoolean(R.styleable.SwpDiagonalLayout_fill_Layout, false)
                recycle()
            }

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (fillLayout) {
            val path = Path().apply {
                lineTo(width.toFloat(), 0f)
                // This gives the corners (0,0), (width,0) and (0,height), so a 400x200 view fills
                // the triangle above the line from (400,0) to (0,200). At a height of 5 or less
                // the last point falls back to the origin and the path has no area.
                lineTo(0f, if (height <= 5) 0f else height.toFloat())
                close()
            }

            val paint = Paint()
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = true
            paint.color = diagonalColor

            canvas?.drawPath(path, paint)
        } else {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = diagonalColor
            paint.strokeWidth = context.resources.getDimension(R.dimen.dimen_1)

            // The stroke width comes from a dimension resource, so it follows the screen density.
            canvas?.drawLine(width.toFloat(), 0f, 0f, if (height > 5) height.toFloat() else 0f, paint)
        }
    }
}
