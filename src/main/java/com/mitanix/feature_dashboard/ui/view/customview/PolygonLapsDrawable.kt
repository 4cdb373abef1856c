/*
 * Draws a figure built from vertices of a 15-sided polygon on a 1080 square canvas. It has two
 * layers: a faint stroke revealed by progress, and a stretched oval carried along that stroke by
 * dotProgress. Each Polygon builds its path once and lazily measures its length. On every frame,
 * draw turns that length into dash effects. The PROGRESS and DOT_PROGRESS properties let animators
 * drive both values, and each setter clamps its value to 0..1 and then invalidates through the
 * drawable callback.
 */
package com.mitanix.feature_dashboard.ui.view.customview

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.PathMeasure
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.FloatProperty
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.feature_dashboard.R
import java.lang.Math.toRadians
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws a polygon outline revealed by [progress] and a dot travelling along it by [dotProgress].
 */
class PolygonLapsDrawable(context: Context) : Drawable() {
	companion object {
		/**
		 * One instance is shared by every Polygon, and the lazy lengths use it without locking.
		 */
		private val pathMeasure = PathMeasure()
	}

	private val polygons: List<Polygon> = listOf(Polygon(15, context.getColorCompat(R.color.color_signature), 360f, 1))
	private val cornerPathEffect = CornerPathEffect(8f)
	private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		strokeWidth = 12f
		pathEffect = cornerPathEffect
		alpha = 50
	}
	private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = context.getColorCompat(R.color.color_signature)
		style = Paint.Style.FILL
	}
	private val dotPath = Path().apply {
		// A 144 by 16 oval centred on the origin, so each stamped copy is centred on the stroke
		// and laid along it.
		addOval(-72f, -8f, 72f, 8f, Path.Direction.CW)
	}

	var progress = 1f
		set(value) {
			field = value.coerceIn(0f, 1f)
			callback?.invalidateDrawable(this)
		}

	var dotProgress: Float = 0f
		set(value) {
			field = value.coerceIn(0f, 1f)
			callback?.invalidateDrawable(this)
		}

	override fun draw(canvas: Canvas) {
		for (polygon in polygons) {
			strokePaint.color = polygon.color
			if (progress < 1f) {
				// The pattern is zero on, (1 - progress) * length off, then progress * length on.
				// With length 1000 and progress 0.25 this gives a 750 gap followed by a 250
				// visible run, shifted by initialPhase.
				val dashEffect = DashPathEffect(
					floatArrayOf(0f, (1 - progress) * polygon.length, progress * polygon.length, 0f),
					polygon.initialPhase
				)
				// The corner effect is applied first and the dash second, so corners stay rounded
				// while the outline is only partly revealed.
				strokePaint.pathEffect = ComposePathEffect(dashEffect, cornerPathEffect)
			} else {
				strokePaint.pathEffect = cornerPathEffect
			}
			canvas.drawPath(polygon.path, strokePaint)
		}
		for (polygon in polygons) {
			// An advance equal to the path length stamps one dot per lap. Raising the phase by
			// dotProgress * length * laps moves the dot laps times around as dotProgress goes from
			// 0 to 1. MORPH bends the oval to follow the corners.
			fillPaint.pathEffect = PathDashPathEffect(
				/* shape = */ dotPath,
				/* advance = */ polygon.length,
				/* phase = */ polygon.initialPhase + dotProgress * polygon.length * polygon.laps,
				/* style = */ PathDashPathEffect.Style.MORPH
			)
			canvas.drawPath(polygon.path, fillPaint)
		}
	}

	override fun setAlpha(alpha: Int) {
	}

	override fun setColorFilter(colorFilter: ColorFilter?) {
		strokePaint.colorFilter = colorFilter
		fillPaint.colorFilter = colorFilter
	}

	@Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
	override fun getOpacity() = PixelFormat.TRANSLUCENT
	/**
	 * Matches the 540 centre used in createPath.
	 */
	override fun getIntrinsicHeight() = 1080
	override fun getIntrinsicWidth() = 1080

	private class Polygon(
		private val sides: Int,
		val color: Int,
		radius: Float,
		val laps: Int
	) {
		val path = createPath(sides, radius)
		val length by lazy(LazyThreadSafetyMode.NONE) {
			pathMeasure.setPath(path, false)
			pathMeasure.length
		}
		/**
		 * For 15 sides this is 29/30 of the length, the starting offset shared by the reveal and
		 * the dot.
		 */
		val initialPhase by lazy(LazyThreadSafetyMode.NONE) { (1f - 1f / (sides * 2)) * length }

		// Connects fixed vertex indices on a circle of the given radius centred at (540, 540).
		private fun createPath(sides: Int, radius: Float): Path {
			val path = Path()
			val sidesRadians = 2 * PI / sides
			// For 15 sides, vertices are 24° apart and start at 12° plus a quarter turn.
			val angleOffsetRadians: Double = toRadians(360.0 / (sides * 2)) + PI / 2
			fun Int.getX() = (cos(angleOffsetRadians + this * sidesRadians) * radius).toFloat() + 540f

			fun Int.getY() = (sin(angleOffsetRadians + this * sidesRadians) * radius).toFloat() + 540f

			path.moveTo(1.getX(), 1.getY())
			// x and y may come from different indices, so a point need not lie on the circle;
			// negative indices wrap because sin and cos are periodic.
			path.lineTo((-2).getX(), (-4).getY())
			path.lineTo(1.getX(), 3.getY())
			path.lineTo(7.getX(), 5.getY())
			path.lineTo((-2).getX(), (-4).getY())
			path.lineTo((-2).getX(), (-2).getY())
			path.lineTo(1.getX(), 1.getY())
			path.lineTo(1.getX(), 3.getY())
			path.lineTo((-2).getX(), (-2).getY())
			path.close()
			return path
		}
	}

	/**
	 * FloatProperty exists only from API 24.
	 */
	@TargetApi(24)
	object PROGRESS : FloatProperty<PolygonLapsDrawable>("progress") {
		override fun get(drawable: PolygonLapsDrawable) = drawable.progress

		public override fun setValue(drawable: PolygonLapsDrawable, progress: Float) {
			drawable.progress = progress
		}
	}

	@TargetApi(24)
	object DOT_PROGRESS : FloatProperty<PolygonLapsDrawable>("dotProgress") {
		override fun get(drawable: PolygonLapsDrawable) = drawable.dotProgress

		public override fun setValue(drawable: PolygonLapsDrawable, dotProgress: Float) {
			drawable.dotProgress = dotProgress
		}
	}
}
