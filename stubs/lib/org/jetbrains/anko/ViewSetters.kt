// Stand-in for Anko's resource setters (org.jetbrains.anko, anko-commons): setBackgroundColorResource,
// setTextColorResource and setTextResource as functions (a file apart from the same-named property setters).
@file:Suppress("unused")

package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun View.setBackgroundColorResource(@ColorRes colorId: Int) =
    setBackgroundColor(ContextCompat.getColor(context, colorId))

fun TextView.setTextColorResource(@ColorRes colorId: Int) =
    setTextColor(ContextCompat.getColor(context, colorId))

fun TextView.setTextResource(@StringRes textId: Int) = setText(textId)
