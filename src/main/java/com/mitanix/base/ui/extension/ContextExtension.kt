/*
 * Short helpers over ContextCompat, ResourcesCompat and system services for colours, fonts,
 * permissions, resource uris and the keyboard. The Fragment form of getColorCompat reads the
 * nullable context and falls back to BaseApp's instance, so it does not throw when the fragment is
 * detached.
 */
package com.mitanix.base.ui.extension

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AnyRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.mitanix.base.device.BaseApp

/**
 * ContextCompat.getColor resolves theme-dependent colour resources with this context's theme on
 * newer platform versions.
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorResId: Int): Int = ContextCompat.getColor(this, colorResId)

/**
 * The colour from the fragment's context, or the application's once the fragment has left its
 * activity (work it posted, such as BaseSwpDetailFragment's reveal after a return transition, can
 * run then); the colours are the app's own resources either way.
 */
@ColorInt
fun Fragment.getColorCompat(@ColorRes colorResId: Int): Int = (context ?: BaseApp.instance).getColorCompat(colorResId)

/**
 * The result is nullable: ResourcesCompat.getFont gives null when the font cannot be loaded.
 */
fun Context.getFont(@FontRes fontResId: Int): Typeface? = ResourcesCompat.getFont(this, fontResId)

/**
 * True when this app holds [permission].
 */
fun Context.checkPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * An android.resource:// uri of the resource, which image loaders accept like any other url.
 */
fun Context.getResourceUriById(@AnyRes resId: Int): String =
    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
            resources.getResourcePackageName(resId) + "/" +
            resources.getResourceTypeName(resId) + "/" +
            resources.getResourceEntryName(resId)

/**
 * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
 */
fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // currentFocus is null when no view has focus. The decor view's token still names the window,
    // so the keyboard is hidden either way.
    val windowToken = (currentFocus ?: window.decorView).windowToken
    // Flags 0 hide the keyboard even when the user opened it explicitly.
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}
