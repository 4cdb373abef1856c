package com.mitanix.baseapp.ui.view.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.util.Preconditions
import com.mitanix.baseapp.R
import kotlin.math.abs

/**
 * A drawable that encapsulates presentations of letter tiles.
 */
class LetterTileDrawable(context: Context) : Drawable() {
    private val paint: Paint
    private var color: Int
    private var letter: Char? = null
    private var offset = 0f
    private var circular = false
    private var scale = 1.0f

    /**
     * Constructor for drawable. Loads configuration from resources
     */
    init {

        // Resources are loaded into the companion once, from the first context used. Later
        // instances reuse them, even if they are built with a different context.
        if (tileColors == null) {
            tileColors = context.resources.obtainTypedArray(R.array.letter_tile_colors)
            defaultColor = ContextCompat.getColor(context, R.color.letter_tile_default_color)
            fontColor = ContextCompat.getColor(context, R.color.letter_tile_font_color)
            letterTextSizeRatio = 0.5f
            defaultAvatar = BitmapFactory.decodeResource(context.resources, R.drawable.ic_person)

            sharedPaint.textAlign = Paint.Align.CENTER
            sharedPaint.isAntiAlias = true
        }
        paint = Paint().apply {
            isFilterBitmap = true
            isDither = true
        }
        // Until setColor or setLetterAndColorFromContactDetails is called, the tile uses the
        // shared default color.
        color = defaultColor
    }

    /**
     * Draw a bitmap in the place of the tile character
     */
    private fun drawAvatar(bitmap: Bitmap?, width: Int, height: Int, canvas: Canvas) {
        // Works on a copy so that changing it here never moves the drawable's real bounds.
        val bounds = copyBounds()

        // Draw the appropriate section of the source bitmap inside the rect.
        val size = (scale * minOf(bounds.width(), bounds.height()) / 2).toInt()
        // Build a square of side 2*size around the center, shifted down by offset*height. For
        // example, with 100x80 bounds, scale 1 and offset 0, size is 40, giving an 80x80 square in
        // the middle.
        bounds[bounds.centerX() - size, (bounds.centerY() - size + offset * bounds.height()).toInt(), bounds.centerX() + size] =
            (bounds.centerY() + size + offset * bounds.height()).toInt()

        // The source rect covers the whole bitmap, so the full avatar is scaled into the square.
        sharedRect[0, 0, width] = height
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, sharedRect, bounds, paint)
        }
    }

    /**
     * Draw the tile background, then the letter if one is set, otherwise the default avatar.
     */
    private fun drawLetterOrAvatar(canvas: Canvas) {
        // sharedPaint is shared by every instance, so color and alpha are reset on each draw.
        // Otherwise one tile's values would leak into another.
        sharedPaint.color = color
        sharedPaint.alpha = paint.alpha
        val bounds = bounds
        val minDimension = minOf(bounds.width(), bounds.height())
        if (circular) {
            canvas.drawCircle(
                bounds.centerX().toFloat(), bounds.centerY().toFloat(),
                (minDimension / 2).toFloat(), sharedPaint
            )
        } else {
            canvas.drawRect(bounds, sharedPaint)
        }
        val tileLetter = letter
        if (tileLetter != null) {
            sharedLetter[0] = tileLetter
            // For example, with a 80px short side, scale 1 and ratio 0.5, the text size is 40px.
            sharedPaint.textSize = scale * letterTextSizeRatio * minDimension
            sharedPaint.getTextBounds(sharedLetter, 0, 1, sharedRect)
            sharedPaint.color = fontColor

            // Vertical position of the text may be altered by setting 'offset'
            canvas.drawText(
                sharedLetter,
                0,
                1,
                bounds.centerX().toFloat(),
                bounds.centerY() + offset * bounds.height() - sharedRect.exactCenterY(),
                sharedPaint
            )
        } else {
            val avatar = defaultAvatar
            if (avatar != null) {
                drawAvatar(avatar, avatar.width, avatar.height, canvas)
            }
        }
    }

    /**
     * @return a color based on identifier
     */
    private fun colorForIdentifier(identifier: String): Int {
        // An empty identifier falls back to the default color instead of hashing.
        if (TextUtils.isEmpty(identifier)) {
            return defaultColor
        }
        // The same identifier always maps to the same palette entry, so a contact keeps its color
        // across redraws.
        val identifierHash = abs(identifier.hashCode())
        val index = identifierHash % tileColors!!.length()
        return tileColors!!.getColor(index, defaultColor)
    }

    /**
     * Draw a tile
     */
    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        // Nothing is drawn when the drawable is hidden or has no area.
        if (!isVisible || bounds.isEmpty) {
            return
        }
        drawLetterOrAvatar(canvas)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    /**
     * Set the background color of the tile
     */
    fun setColor(color: Int): LetterTileDrawable {
        this.color = color
        return this
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    /**
     * Set whether the letter tile will be drawn as a circle or a square.
     */
    fun setIsCircular(isCircle: Boolean): LetterTileDrawable {
        circular = isCircle
        return this
    }

    fun setLetter(letter: Char?): LetterTileDrawable {
        this.letter = letter
        return this
    }

    fun setLetterAndColorFromContactDetails(
        displayName: String?,
        identifier: String
    ): LetterTileDrawable {
        // Only the first character is used, upper-cased. A null or empty name clears the letter,
        // so the default avatar is drawn instead.
        letter = if (displayName != null && displayName.length > 0) {
            Character.toUpperCase(displayName[0])
        } else {
            null
        }
        color = colorForIdentifier(identifier)
        return this
    }

    /**
     * Scale the drawn letter tile to a ratio of its default size
     *
     * @param scale The ratio the letter tile should be scaled to
     * @return This object, allowing calls to methods in this class to be chained.
     */
    fun setScale(scale: Float): LetterTileDrawable {
        this.scale = scale
        return this
    }

    /**
     * Set the drawn letter tile to an offset of its default vertical position
     *
     * Position is represented as a factor of the tile height; a value of 0 indicates the tile
     * should not be adjusted and a value -0.5 to 0.5 will shift the tile a up to half the drawn tile
     * height.
     *
     * @param offset The vertical offset as a factor of the tile height
     */
    fun setOffset(offset: Float): LetterTileDrawable {
        // Values outside -0.5..0.5 throw IllegalArgumentException and leave the current offset
        // unchanged.
        Preconditions.checkArgument(offset >= -0.5f && offset <= 0.5f)
        this.offset = offset
        return this
    }

    companion object {
        // These are used to generate tile color, letter and background bitmap on demand
        private var tileColors: TypedArray? = null
        /**
         * These hold 0 or null until the first instance's init block loads them.
         */
        private var defaultColor = 0
        private var fontColor = 0
        private var letterTextSizeRatio = 0f
        private var defaultAvatar: Bitmap? = null
        private val sharedPaint = Paint()
        private val sharedRect = Rect()
        private val sharedLetter = CharArray(1)
    }
}
