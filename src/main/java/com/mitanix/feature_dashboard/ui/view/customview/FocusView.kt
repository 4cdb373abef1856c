/*
 * Covers the view with the signature colour except for a transparent centred circle whose radius
 * is half the shorter side. onSizeChanged owns an offscreen bitmap and its canvas, sized to the
 * view, and replaces both on every resize. onDraw repaints that bitmap each frame and then copies
 * it to the screen. The circle is cut out of the bitmap with a CLEAR transfer mode, so the cleared
 * pixels stay transparent when the bitmap is drawn.
 */
package com.mitanix.feature_dashboard.ui.view.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.feature_dashboard.R
import kotlin.math.min

class FocusView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
	}
	private var bitmap: android.graphics.Bitmap? = null
	private var canvas: Canvas? = null

	override fun onDraw(canvas: Canvas) {
		val bitmapCanvas = this.canvas
		val bitmap = this.bitmap
		// Nothing is drawn until onSizeChanged has created the bitmap at a positive size.
		if (bitmapCanvas == null || bitmap == null) return
		val width = width
		val height = height
		// This uses integer division: a 300 by 200 view gives r = 100, centred at (150, 100).
		val r = min(width, height) / 2
		addCancelView(bitmapCanvas, r, width, height)
		canvas.drawBitmap(bitmap, 0f, 0f, null)
	}

	private fun addCancelView(canvas: Canvas, r: Int, width: Int, height: Int) {
		canvas.drawColor(context.getColorCompat(R.color.color_signature))
		canvas.drawCircle(
			(width / 2).toFloat(), (height / 2).toFloat(), r.toFloat(), paint
		)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// The old canvas is detached and the old bitmap recycled before replacement, so drawing
		// never targets a bitmap of the previous size.
		canvas?.setBitmap(null)
		canvas = null
		bitmap?.recycle()
		bitmap = null
		// A zero or negative size leaves both fields null, which onDraw treats as nothing to draw.
		if (w <= 0 || h <= 0) return
		bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
		canvas = Canvas(bitmap!!)

	}
}
