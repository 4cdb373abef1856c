package com.mitanix.baseapp.ui.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : TextureView(context, attrs, defStyle) {

    private var ratioWidth = 0
    private var ratioHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // A zero in either part means no ratio has been set, so the view takes the full spec size.
        // This also avoids dividing by zero below.
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height)
        } else {
            // With a 4:3 ratio and a 1000x1000 spec, 1000 * 4 / 3 = 1333 exceeds 1000, so the
            // height becomes 1000 * 3 / 4 = 750. The integer division rounds down, so the result
            // never exceeds the spec.
            if (width < height * ratioWidth / ratioHeight)
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            else
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
        }
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling `setAspectRatio(2, 3)` and `setAspectRatio(4, 6)` make the same result.
     *
     * @param   width   Relative horizontal size
     * @param   height  Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is accepted and falls back to the full spec size in onMeasure.
        if (width < 0 || height < 0)
            throw IllegalArgumentException("Size cannot be negative.")

        ratioWidth = width
        ratioHeight = height

        // The new ratio only takes effect on the next measure pass.
        requestLayout()
    }

}
