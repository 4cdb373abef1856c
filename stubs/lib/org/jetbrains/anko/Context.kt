// Stand-in for Anko Commons (org.jetbrains.anko, anko-commons): the Context, View and Dialog helpers the app calls.
@file:Suppress("NOTHING_TO_INLINE", "unused")

package org.jetbrains.anko

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.IdRes

/** Opens [url] in the app that handles ACTION_VIEW; false when no app handles it. */
fun Context.browse(url: String, newTask: Boolean = false): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        false
    }
}

fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.toast(message: CharSequence): Toast = Toast
    .makeText(this, message, Toast.LENGTH_SHORT)
    .apply { show() }

private val mainHandler = Handler(Looper.getMainLooper())

/** Runs [f] on the main thread: at once when already on it, else posted to the main looper. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else mainHandler.post { f() }
}

val Context.shortcutManager: ShortcutManager
    get() = getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

inline fun <reified T : View> View.find(@IdRes id: Int): T = findViewById(id) as T

inline fun <reified T : View> Dialog.find(@IdRes id: Int): T = findViewById(id) as T

inline fun <reified T : View> View.findOptional(@IdRes id: Int): T? = findViewById(id) as? T
