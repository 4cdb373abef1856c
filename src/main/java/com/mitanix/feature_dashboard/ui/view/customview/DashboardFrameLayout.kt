/*
 * Fills a four-sided shape in the signature colour behind the children, with every corner derived
 * from the width alone.
 */
package com.mitanix.feature_dashboard.ui.view.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.feature_dashboard.R

class DashboardFrameLayout @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	init {
		// FrameLayout skips onDraw by default, so without this the shape is never painted.
		setWillNotDraw(false)
	}

	@SuppressLint("DrawAllocation")
	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)
		Path().apply {
			this.lineTo(width.toFloat(), 0f)
			// The path starts at the origin; for a width of 400 the right side ends at y 250 and
			// the left side at y 350.
			this.lineTo(width.toFloat(), width * 2.5f / 4f)
			this.lineTo(0f, width * 3.5f / 4f)
			this.close()
		}.let {
			val paint = Paint()
			paint.style = Paint.Style.FILL
			paint.color = context.getColorCompat(R.color.color_signature)
			canvas?.drawPath(it, paint)
		}
	}
}
