package com.mitanix.baseapp.domain.utils

import android.graphics.Color

/**
 * How a bitmap is blurred: the output size, the blur radius, how much the bitmap is scaled down
 * first (sampling) and a colour laid over it.
 */
class BlurFactor {
    var width: Int = 0
    var height: Int = 0
    var radius: Int = DEFAULT_RADIUS
    var sampling: Int = DEFAULT_SAMPLING
    var color: Int = Color.TRANSPARENT

    companion object {
        const val DEFAULT_RADIUS = 25
        const val DEFAULT_SAMPLING = 1
    }
}
