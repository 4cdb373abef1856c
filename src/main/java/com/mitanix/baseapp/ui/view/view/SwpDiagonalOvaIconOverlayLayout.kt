/*
 * Paints a band along the bottom of a frame layout, beneath its children. The band's top edge
 * slopes from the top-right corner down to OVERLAY_HEIGHT above the bottom-left corner. The color
 * is fixed from styled attributes when the view is built and has no setter.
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

class SwpDiagonalOvaIconOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var diagonalBackgroundColor: Int by Delegates.notNull()

    init {
        setWillNotDraw(false)
        context.obtainStyledAttributes(attrs, R.styleable.SwpDiagonalOvaIconOverlayLayout, defStyleAttr, R.style.Theme_Swp)
            .apply {
                diagonalBackgroundColor =
                    getColor(R.styleable.SwpDiagonalOvaIconOverlayLayout_frame_ova_color, ContextCompat.getColor(context, R.color.color_primary_5_background))
                recycle()
            }

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val path = Path().apply {
            moveTo(width.toFloat(), 0f)
            // With a height of 300 the corners run (width,0), (0,120), (0,300), (width,300). At a
            // height of 185 or less this point clamps to y 0, and the shape becomes the full
            // rectangle.
            lineTo(0f, if (height - OVERLAY_HEIGHT <= 5) 0f else (height - OVERLAY_HEIGHT).toFloat())
            lineTo(0f, if (height <= 5) 0f else height.toFloat())
            lineTo(width.toFloat(), if (height > 5) height.toFloat() else 0f)
            close()
        }

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = diagonalBackgroundColor

        canvas?.drawPath(path, paint)
    }

    companion object {
        /**
         * This value is used directly in canvas coordinates, so it counts raw pixels and is not
         * scaled by density.
         */
        const val OVERLAY_HEIGHT = 180
    }
}
