/*
 * Clips a SurfaceView's drawn children to a regular hexagon centred in the view. The hexagon path
 * is rebuilt on every measure pass and applied in dispatchDraw, so the view must be measured
 * before it draws.
 */
package com.mitanix.feature_tutorial.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.SurfaceView
import kotlin.math.cos
import kotlin.math.sin

class HexagonSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr) {

    private var hexagonPath: Path? = null

    private fun createHexagonPath(x: Int, y: Int, radius: Float): Path {
        val path = Path()
        // Six vertices 60 degrees apart, starting at angle 0, the point right of centre; e.g.
        // radius 100 at centre (100,100) gives (200,100), then (150, about 186.6).
        val angleStep = 2 * Math.PI / 6
        path.moveTo(
            x + (radius * cos(0.0)).toFloat(),
            y + (radius * sin(0.0)).toFloat()
        )
        for (i in 1 until 6) {
            path.lineTo(
                x + (radius * cos(i * angleStep)).toFloat(),
                y + (radius * sin(i * angleStep)).toFloat()
            )
        }
        path.close()
        return path
    }


    override fun dispatchDraw(canvas: Canvas) {
        canvas.clipPath(hexagonPath!!)
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        hexagonPath = createHexagonPath(measuredWidth / 2, measuredHeight / 2, (measuredWidth / 2).toFloat())
    }
}
