/*
 * Fills a wedge along the top edge whose left leg is set from code through diagonalHeight rather
 * than taken from the view's height. Only the color comes from styled attributes.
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

class SwpDiagonalMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var diagonalBackgroundColor: Int by Delegates.notNull()
    /**
     * The starting value is 0, so nothing shows until a caller sets it. The setter invalidates the
     * view, so each change redraws the wedge.
     */
    var diagonalHeight: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        setWillNotDraw(false)
        context.obtainStyledAttributes(attrs, R.styleable.SwpDiagonalMenuLayout, defStyleAttr, R.style.Theme_Swp)
            .apply {
            diagonalBackgroundColor =
                getColor(R.styleable.SwpDiagonalMenuLayout_diagonal_background_color, ContextCompat.getColor(context, R.color.color_signature))
            recycle()
        }

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val path = Path().apply {
            lineTo(width.toFloat(), 0f)
            // The corners are (0,0), (width,0) and (0,diagonalHeight). A value of 5 or less
            // collapses the wedge to zero area.
            lineTo(0f, if (diagonalHeight <= 5) 0f else diagonalHeight)
            close()
        }

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = diagonalBackgroundColor

        canvas?.drawPath(path, paint)
    }
}
