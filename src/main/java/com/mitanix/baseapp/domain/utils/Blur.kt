package com.mitanix.baseapp.domain.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/**
 * Blurs a bitmap in memory: scaled down by the sampling factor, tinted, then blurred with three box
 * blur passes, which come close to a gaussian blur of the radius.
 */
object Blur {

    fun of(context: Context, source: Bitmap, factor: BlurFactor): Bitmap {
        val sampling = factor.sampling.coerceAtLeast(1)
        val width = (factor.width.takeIf { it > 0 } ?: source.width) / sampling
        val height = (factor.height.takeIf { it > 0 } ?: source.height) / sampling
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        canvas.scale(1f / sampling, 1f / sampling)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.colorFilter = PorterDuffColorFilter(factor.color, PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(source, 0f, 0f, paint)

        val radius = factor.radius.coerceAtLeast(0)
        if (radius > 0) {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            repeat(3) {
                boxBlur(pixels, bitmap.width, bitmap.height, radius, horizontal = true)
                boxBlur(pixels, bitmap.width, bitmap.height, radius, horizontal = false)
            }
            bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        }
        return bitmap
    }

    /**
     * One pass of a running-sum box blur along rows or columns; edge pixels are repeated.
     */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        val lineCount = if (horizontal) height else width
        val lineLength = if (horizontal) width else height
        val line = IntArray(lineLength)
        val window = 2 * radius + 1
        for (l in 0 until lineCount) {
            for (i in 0 until lineLength) line[i] = pixels[index(l, i, width, horizontal)]
            var a = 0; var r = 0; var g = 0; var b = 0
            for (k in -radius..radius) {
                val p = line[k.coerceIn(0, lineLength - 1)]
                a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            for (i in 0 until lineLength) {
                pixels[index(l, i, width, horizontal)] =
                    ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                val out = line[(i - radius).coerceIn(0, lineLength - 1)]
                val inp = line[(i + radius + 1).coerceIn(0, lineLength - 1)]
                a += (inp ushr 24) - (out ushr 24)
                r += ((inp shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((inp shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (inp and 0xff) - (out and 0xff)
            }
        }
    }

    private fun index(line: Int, position: Int, width: Int, horizontal: Boolean) =
        if (horizontal) line * width + position else position * width + line
}
