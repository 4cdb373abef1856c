/*
 * Converts a string's HTML markup into styled Spanned text, choosing the Html call by platform
 * level.
 */
package com.mitanix.base.device.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Android N and later need an explicit mode flag; older versions use the single-argument call.
 */
fun String.fromHtml(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
        this,
        Html.FROM_HTML_MODE_COMPACT
    )
    else Html.fromHtml(this)
