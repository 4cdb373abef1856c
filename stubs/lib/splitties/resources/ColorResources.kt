// Stand-in for Splitties Resources (splitties.resources, splitties-resources): color(@ColorRes) on Context and View.
@file:Suppress("NOTHING_TO_INLINE", "unused")

package splitties.resources

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The color of [colorRes], resolved against this context's theme. */
@ColorInt
fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

@ColorInt
inline fun View.color(@ColorRes colorRes: Int): Int = context.color(colorRes)
