// Stand-in for Anko's SDK view properties (org.jetbrains.anko, anko-sdk27 and anko-commons): write-only
// view properties and the *Resource setters the app calls. As in Anko, the write-only properties have no getter.
@file:Suppress("unused")

package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun noGetter(name: String): Nothing =
    throw UnsupportedOperationException("'$name' property does not have a getter")

var View.backgroundColor: Int
    get() = noGetter("backgroundColor")
    set(value) = setBackgroundColor(value)

var View.backgroundColorResource: Int
    get() = noGetter("backgroundColorResource")
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(value) = setBackgroundResource(value)

var ImageView.imageResource: Int
    get() = noGetter("imageResource")
    set(value) = setImageResource(value)

var TextView.textColor: Int
    get() = noGetter("textColor")
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = noGetter("textColorResource")
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))

var TextView.textResource: Int
    get() = noGetter("textResource")
    set(value) = setText(value)

var TextView.textAppearance: Int
    get() = noGetter("textAppearance")
    set(value) = setTextAppearance(value)
