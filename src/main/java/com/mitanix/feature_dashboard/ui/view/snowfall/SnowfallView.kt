/*
 * Draws a fixed set of white circles and moves each one a small step on every frame, so the speed
 * follows the display's frame rate rather than elapsed time. onSizeChanged rebuilds the flakes for
 * the new bounds. onDraw both paints and advances them. The attach, detach and visibility
 * callbacks set the animating flag, which decides whether onDraw asks for the next frame.
 */
package com.mitanix.feature_dashboard.ui.view.snowfall

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

/**
 * Snow falling over the dashboard header: white flakes drift down at their own speed and sway,
 * and start again at the top once they leave the view. Animates only while attached and shown.
 */
class SnowfallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Position and sway phase change every frame, while radius and speed stay fixed for the
     * flake's life.
     */
    private class Flake(var x: Float, var y: Float, val radius: Float, val speed: Float, var angle: Float)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        alpha = 200
    }
    /**
     * Used to turn dp sizes into pixels: at density 2, a radius of 1.5 to 4 dp becomes 3 to 8 px.
     */
    private val density = resources.displayMetrics.density
    private val flakes = mutableListOf<Flake>()
    private var animating = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Clearing first means a resize never keeps flakes placed for the old bounds, and a
        // zero-sized view keeps an empty list, so onDraw draws nothing.
        flakes.clear()
        if (w == 0 || h == 0) return
        // The start height is random over the whole view, so the first frame already shows snow
        // everywhere instead of a band coming in from the top.
        repeat(FLAKE_COUNT) { flakes.add(newFlake(w, h, Random.nextFloat() * h)) }
    }

    private fun newFlake(w: Int, h: Int, y: Float) = Flake(
        x = Random.nextFloat() * w,
        y = y,
        radius = (1.5f + Random.nextFloat() * 2.5f) * density,
        speed = (0.5f + Random.nextFloat() * 1.5f) * density,
        angle = Random.nextFloat() * 360f
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        flakes.forEach { flake ->
            canvas.drawCircle(flake.x, flake.y, flake.radius, paint)
            // Moves by speed pixels per frame: a flake with speed 1 dp at density 2 moves 2 px per
            // frame, about 120 px a second at 60 fps.
            flake.y += flake.speed
            // Sway advances 2 degrees per frame, so one full left-right cycle takes 180 frames,
            // with a sideways step of at most 0.5 dp.
            flake.angle += 2f
            flake.x += kotlin.math.sin(Math.toRadians(flake.angle.toDouble())).toFloat() * 0.5f * density
            // Restarts only once the top edge has passed the bottom, and places the flake just
            // above the top so it slides back in, with a new x.
            if (flake.y - flake.radius > height) {
                flake.y = -flake.radius
                flake.x = Random.nextFloat() * width
            }
        }
        // Once animating is false the chain stops after this frame.
        if (animating) postInvalidateOnAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animating = true
        postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        // Cleared before super, so a frame already queued does not post another one.
        animating = false
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Resuming posts a frame, because the chain ended when the flag went false.
        animating = isAttachedToWindow && visibility == VISIBLE
        if (animating) postInvalidateOnAnimation()
    }

    private companion object {
        const val FLAKE_COUNT = 60
    }
}
