// Stand-in for Splitties Toast (splitties.toast, splitties-toast): toast(@StringRes) on Context and
// createToast, which is public here (it is @PublishedApi internal in the library) because the app calls it.
@file:Suppress("NOTHING_TO_INLINE", "unused")

package splitties.toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Lacks the API 25 BadTokenException guard that Splitties puts on its toast context.
 */
inline fun Context.toast(@StringRes msgResId: Int) = createToast(this, msgResId, Toast.LENGTH_SHORT).show()

/** A toast of [msgResId] on the application context, so it outlives the calling screen. */
fun createToast(context: Context, @StringRes msgResId: Int, duration: Int): Toast =
    Toast.makeText(context.applicationContext ?: context, msgResId, duration)
